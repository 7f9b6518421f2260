/*
 * Describes one side-menu entry: a normal icon int, a pressed icon int, a title and a selected
 * flag. All four can be changed through getters and setters.
 */
package com.peldavan.freightdriver.bean;

public class LeftMenuBean {

        private int imgNormal;  //未选中的ICON
        private int imgPress;   //选中后的
        private String title;
        private boolean isSelect;//是否选中

        /**
         * This two-argument form leaves imgPress at 0 and isSelect at false.
         */
        public LeftMenuBean(int imgNormal, String title) {
                this.imgNormal = imgNormal;
                this.title = title;
        }
        /**
         * Sets every field at once. Unlike the two-argument form, the caller supplies the pressed
         * icon and the selected state.
         */
        public LeftMenuBean(int imgNormal, int imgPress, String title, boolean isSelect) {
                this.imgNormal = imgNormal;
                this.imgPress = imgPress;
                this.title = title;
                this.isSelect = isSelect;
        }
        public int getImgNormal() {
                return imgNormal;
        }
        public void setImgNormal(int imgNormal) {
                this.imgNormal = imgNormal;
        }
        public int getImgPress() {
                return imgPress;
        }
        public void setImgPress(int imgPress) {
                this.imgPress = imgPress;
        }
        public String getTitle() {
                return title;
        }
        public void setTitle(String title) {
                this.title = title;
        }

        /**
         * Returns the flag set by the four-argument constructor or by setIsSelect. It is false
         * when neither has set it.
         */
        public boolean getIsSelect() {
                return isSelect;
        }

        public void setIsSelect(boolean select) {
                isSelect = select;
        }
}
