package com.peldavan.freightdriver.bean;

/**
 * Request of reg/sms. sec is (phone - utime) % 49477; type "1" registers, "2" resets the password.
 */
public class SmsBean {
    private String phone;
    private String utime;
    private String sec;
    private String type;

    public SmsBean(String phone, String utime, String sec, String type) {
        this.phone = phone;
        this.utime = utime;
        this.sec = sec;
        this.type = type;
    }
}
