/*
 * Carries the fields of a password-change request. It has only a constructor, so values are fixed
 * at creation and read out only by serialization.
 */
package com.peldavan.freightdriver.bean;

/**
 * Request of user/changeUserPwd; both passwords are md5 hex.
 */
public class PwdBean {
    private String uid;
    private String sec;
    private String utime;
    private String old_pwd;
    private String new_pwd;
    private int type;

    public PwdBean(String uid, String sec, String utime, String old_pwd, String new_pwd, int type) {
        this.uid = uid;
        this.sec = sec;
        this.utime = utime;
        this.old_pwd = old_pwd;
        this.new_pwd = new_pwd;
        this.type = type;
    }
}
