/*
 * Gson target for driver/getUserInfo, with code and message at the top and the driver's profile in
 * data. Every value is a string, including flags and money, so callers compare codes as text and
 * parse amounts themselves.
 */
package com.peldavan.freightdriver.bean;

/**
 * Reply to driver/getUserInfo. auth_money_check is "2" while the deposit auth_money is below the
 * required amount.
 */
public class Driver2Bean {
    /**
     * Status values arrive as text and are compared with equals, for example
     * "200".equals(getCode()).
     */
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
     * Profile of the logged-in driver. Fields absent from the reply stay null, so each getter may
     * return null.
     */
    public static class DataBean {
        private String nickname;
        private String img;
        private String contact_phone;
        private String driver_auth;
        private String car_type;
        private String car_plate;
        private String identity_front_img;
        private String identity_self_img;
        private String driving_license_front_img;
        private String vehicle_license_front_img;
        private String listening;
        /**
         * The deposit as text. Parse it before comparing it with any amount.
         */
        private String auth_money;
        private String auth_money_check;

        public String getNickname() {
            return nickname;
        }

        public String getImg() {
            return img;
        }

        public String getContact_phone() {
            return contact_phone;
        }

        public String getDriver_auth() {
            return driver_auth;
        }

        public String getCar_type() {
            return car_type;
        }

        public String getCar_plate() {
            return car_plate;
        }

        public String getIdentity_front_img() {
            return identity_front_img;
        }

        public String getIdentity_self_img() {
            return identity_self_img;
        }

        public String getDriving_license_front_img() {
            return driving_license_front_img;
        }

        public String getVehicle_license_front_img() {
            return vehicle_license_front_img;
        }

        public String getListening() {
            return listening;
        }

        public String getAuth_money() {
            return auth_money;
        }

        public String getAuth_money_check() {
            return auth_money_check;
        }
    }
}
