/*
 * Groups the uid, sec and utime values with a driver name, plate, car type, identity string and
 * four image strings in one mutable object. The single eleven-argument constructor fills every
 * field, and each field can later be replaced through its setter. No value is checked, so null or
 * empty strings are kept as given.
 */
package com.peldavan.freightdriver.bean;

public class CredentialsBean {
        private String uid;
        private String sec;
        private String utime;
        private String driver_name;
        private String car_plate;
        private String car_type;
        private String identity;
        private String identity_front_img;
        private String driving_license_front_img;
        private String vehicle_license_front_img;
        /**
         * This field is declared last and set by the constructor's final argument, but its getter
         * and setter sit at the top of the class.
         */
        private String identity_self_img;

        public String getIdentity_self_img() {
                return identity_self_img;
        }

        public void setIdentity_self_img(String identity_self_img) {
                this.identity_self_img = identity_self_img;
        }

        /**
         * All eleven arguments are Strings and are taken by position, so swapping two of them
         * still compiles. The order is uid, sec, utime, driver_name, car_plate, car_type,
         * identity, then the identity front, driving licence front, vehicle licence front and
         * identity self images.
         */
        public CredentialsBean(String uid, String sec, String utime, String driver_name, String car_plate, String car_type, String identity, String identity_front_img, String driving_license_front_img, String vehicle_license_front_img,String identity_self_img) {
                this.uid = uid;
                this.sec = sec;
                this.utime = utime;
                this.driver_name = driver_name;
                this.car_plate = car_plate;
                this.car_type = car_type;
                this.identity = identity;
                this.identity_front_img = identity_front_img;
                this.driving_license_front_img = driving_license_front_img;
                this.vehicle_license_front_img = vehicle_license_front_img;
                this.identity_self_img = identity_self_img;
        }

        public String getIdentity_front_img() {
                return identity_front_img;
        }

        public void setIdentity_front_img(String identity_front_img) {
                this.identity_front_img = identity_front_img;
        }

        public String getUid() {
                return uid;
        }

        /**
         * The parameter is named id but it is assigned to uid.
         */
        public void setUid(String id) {
                this.uid = id;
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

        public String getDriver_name() {
                return driver_name;
        }

        public void setDriver_name(String driver_name) {
                this.driver_name = driver_name;
        }

        public String getCar_plate() {
                return car_plate;
        }

        public void setCar_plate(String car_plate) {
                this.car_plate = car_plate;
        }

        public String getCar_type() {
                return car_type;
        }

        public void setCar_type(String car_type) {
                this.car_type = car_type;
        }

        public String getIdentity() {
                return identity;
        }

        public void setIdentity(String identity) {
                this.identity = identity;
        }

        public String getDriving_license_front_img() {
                return driving_license_front_img;
        }

        public void setDriving_license_front_img(String driving_license_front_img) {
                this.driving_license_front_img = driving_license_front_img;
        }

        public String getVehicle_license_front_img() {
                return vehicle_license_front_img;
        }

        public void setVehicle_license_front_img(String vehicle_license_front_img) {
                this.vehicle_license_front_img = vehicle_license_front_img;
        }

        /**
         * Builds one line of text with the fields in declaration order. The uid value is printed
         * under the label id, and identity_self_img is not included, so this text does not show
         * every field. The sec value is printed as it stands.
         */
        @Override
        public String toString() {
                return "CredentialsBean{" +
                        "id='" + uid + '\'' +
                        ", sec='" + sec + '\'' +
                        ", utime='" + utime + '\'' +
                        ", driver_name='" + driver_name + '\'' +
                        ", car_plate='" + car_plate + '\'' +
                        ", car_type='" + car_type + '\'' +
                        ", identity='" + identity + '\'' +
                        ", identity_front_img='" + identity_front_img + '\'' +
                        ", driving_license_front_img='" + driving_license_front_img + '\'' +
                        ", vehicle_license_front_img='" + vehicle_license_front_img + '\'' +
                        '}';
        }
}
