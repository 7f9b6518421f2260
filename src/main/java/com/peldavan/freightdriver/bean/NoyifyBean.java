/*
 * Holds one string tag, set at construction and read through getTag.
 */
package com.peldavan.freightdriver.bean;

public class NoyifyBean {
        private String tag;
        public NoyifyBean(String s){
                this.tag = s;
        }

        public String getTag(){
                return tag;
        }
}
