package com.peldavan.freightdriver.bean;

public class LeftMenuBean {

        /**
         * These are int icon values, and 0 means none was given.
         */
        private int ImgNormal;  //未选中的ICON
        private int ImgPress;   //选中后的
        private String title;
        private boolean IsSelect;//是否选中

        /**
         * This two-argument form leaves ImgPress at 0 and IsSelect at false.
         */
        public LeftMenuBean(int ImgNormal, String title) {
                this.ImgNormal = ImgNormal;
                this.title = title;
        }
        public LeftMenuBean(int ImgNormal, int ImgPress, String title, boolean isSelect) {
                this.ImgNormal = ImgNormal;
                this.ImgPress = ImgPress;
                this.title = title;
                this.IsSelect = isSelect;
        }
        public int getImgNormal() {
                return ImgNormal;
        }
        public void setImgNormal(int ImgNormal) {
                this.ImgNormal = ImgNormal;
        }
        public int getImgPress() {
                return ImgPress;
        }
        public void setImgPress(int ImgPress) {
                this.ImgPress = ImgPress;
        }
        public String getTitle() {
                return title;
        }
        public void setTitle(String title) {
                this.title = title;
        }

        /**
         * The getter for the boolean keeps the get prefix instead of using is.
         */
        public boolean getIsSelect() {
                return IsSelect;
        }

        public void setIsSelect(boolean select) {
                IsSelect = select;
        }
}
