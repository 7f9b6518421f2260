package com.peldavan.freightdriver.bean;

/**
 * Reply to driver/upUserInfo: the code, and the server's message when it is not "200".
 */
public class UpInfoBean {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
