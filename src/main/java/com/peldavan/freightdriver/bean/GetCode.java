package com.peldavan.freightdriver.bean;

/**
 * Reply that is only checked for its code, e.g. to reg/sms and user/changeUserPwd.
 */
public class GetCode {
    private String code;

    public String getCode() {
        return code;
    }
}
