/*
 * Holds the parsed log-in reply: a status code and message, plus data with the driver's id,
 * nickname, image, certification state and sec. Every value is text, so driver_auth is compared as
 * a string, e.g. "3", not the number 3.
 */
package com.peldavan.freightdriver.bean;

/**
 * Reply to reg/login (and the code of reg/register, reg/forget, reg/logout and
 * driver/driverQualification). driver_auth: "1" certified, "2" not certified, "3" under review.
 */
public class UserInfo {
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * On replies used only for their code, data may be absent and getData returns null.
     */
    public static class DataBean {
        private String uid;
        private String nickname;
        private String img;
        private String driver_auth;
        private String sec;

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getImg() {
            return img;
        }

        public String getDriver_auth() {
            return driver_auth;
        }

        public String getSec() {
            return sec;
        }
    }
}
