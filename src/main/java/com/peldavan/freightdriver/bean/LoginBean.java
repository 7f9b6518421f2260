/*
 * Holds the values for two kinds of request. One kind uses uid, sec and utime with an optional
 * long order_id; the other uses phone, utime, pwd and type with an optional verification code. The
 * constructor used is the only thing that decides which fields are filled. The rest stay null, or
 * 0 for order_id.
 */
package com.peldavan.freightdriver.bean;

public class LoginBean
{

        private String uid;
        private String sec;
        private String utime;
        /**
         * order_id has no getter or setter. Only the four-argument constructor that ends in a long
         * sets it.
         */
        private long order_id;

        /**
         * Passing three Strings picks this form, which fills uid, sec and utime. The phone-based
         * forms take four or five Strings.
         */
        public LoginBean(String uid, String sec, String utime) {
                this.uid = uid;
                this.sec = sec;
                this.utime = utime;
        }

        public LoginBean(String uid, String sec, String utime, long order_id) {
                this.uid = uid;
                this.sec = sec;
                this.utime = utime;
                this.order_id = order_id;
        }

        private String phone;// 电话
        private String pwd;// 密码
        private String type;
        private String sms_code;// 验证码

        /**
         * @param phone
         * @param utime
         * @param pwd
         * @param type
         */
        public LoginBean(String phone, String utime, String pwd, String type) {
                // In this form the second argument is utime, not sec, unlike the three-String uid
                // form.
                this.phone = phone;
                this.utime = utime;
                this.pwd = pwd;
                this.type = type;
        }

        /**
         * @param phone
         * @param utime
         * @param sec_code
         * @param pwd
         * @param type
         */
        public LoginBean(String phone, String utime, String sec_code, String pwd, String type) {
                // The third argument, named sec_code, goes into sms_code, the field that
                // getSec_code and setSec_code also use.
                this.phone = phone;
                this.utime = utime;
                this.sms_code = sec_code;
                this.pwd = pwd;
                this.type = type;
        }

        public void setPhone(String phone) {
                this.phone = phone;
        }

        public String getPhone() {
                return phone;
        }

        public void setPwd(String pwd) {
                this.pwd = pwd;
        }

        public String getPwd() {
                return pwd;
        }


        public void setUtime(String utime) {
                this.utime = utime;
        }

        public String getUtime() {
                return utime;
        }

        public void setType(String type) {
                this.type = type;
        }

        public String getType() {
                return type;
        }

        public void setSec_code(String sec_code) {
                this.sms_code = sec_code;
        }

        public String getSec_code() {
                return sms_code;
        }

        public String getUid() {
                return uid;
        }

        public void setUid(String uid) {
                this.uid = uid;
        }


}
