/*
 * Carries uid, sec, utime, an int type and order_id as a Serializable value object. Each of the
 * four constructors sets uid and sec, and they differ in which other fields they fill. Fields a
 * constructor does not fill stay null, or 0 for type.
 */
package com.peldavan.freightdriver.bean;

import java.io.Serializable;

public class ConmonBean implements Serializable {
        private String uid;
        private String sec;
        private String utime;
        /**
         * This stays 0 unless the last constructor or setType sets it. Because it is an int it is
         * never null, so Gson always writes it out.
         */
        private int type;
        private String order_id;

        public int getType() {
                return type;
        }

        public void setType(int type) {
                this.type = type;
        }

        public ConmonBean(String uid, String sec) {
                this.uid = uid;
                this.sec = sec;
        }
        public ConmonBean(String uid, String sec, String utime) {
                this.uid = uid;
                this.sec = sec;
                this.utime = utime;
        }
        /**
         * The next constructor also takes four parameters, so the type of the fourth argument
         * picks the overload. A String fills order_id and an int fills type.
         */
        public ConmonBean(String uid, String sec,String utime, String order_id){
                this.uid = uid;
                this.sec = sec;
                this.utime =utime;
                this.order_id = order_id;
        }

        public ConmonBean(String uid, String sec,String utime, int type){
                this.uid = uid;
                this.sec = sec;
                this.utime =utime;
                this.type = type;
        }

        public String getUid() {
                return uid;
        }

        public void setUid(String uid) {
                this.uid = uid;
        }

        public String getSec() {
                return sec;
        }

        public void setSec(String sec) {
                this.sec = sec;
        }

        public String getUtime() {
                return utime;
        }

        public void setUtime(String utime) {
                this.utime = utime;
        }

        public String getOrder_id() {
                return order_id;
        }

        public void setOrder_id(String order_id) {
                this.order_id = order_id;
        }
}
