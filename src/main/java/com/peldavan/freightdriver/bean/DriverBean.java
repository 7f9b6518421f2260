/*
 * Write-only request body for driver/upUserInfo. Api.upUserInfo fills in uid, sec and utime, then
 * Gson serialises the bean, so a caller sets only the profile fields it wants to change. Gson
 * reads the fields directly, so the field names are the JSON keys and renaming one changes the
 * request.
 */
package com.peldavan.freightdriver.bean;

/**
 * Request of driver/upUserInfo. Only the fields that are set go out (Gson leaves out nulls), and
 * the server changes only those.
 */
public class DriverBean {
    /**
     * Session fields. Api.upUserInfo overwrites them before every send, so values set by a caller
     * are replaced.
     */
    private String uid;
    private String sec;
    private String utime;
    private String nickname;
    private String contact_phone;
    private String car_plate;
    private String car_type;
    /**
     * Only null leaves a field out. An empty string is still serialised and sent with this key.
     */
    private String img;
    private String identity_front_img;
    private String identity_self_img;
    private String driving_license_front_img;
    private String vehicle_license_front_img;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    /**
     * Unix seconds as a decimal string.
     */
    public void setUtime(String utime) {
        this.utime = utime;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public void setCar_plate(String car_plate) {
        this.car_plate = car_plate;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIdentity_front_img(String identity_front_img) {
        this.identity_front_img = identity_front_img;
    }

    public void setIdentity_self_img(String identity_self_img) {
        this.identity_self_img = identity_self_img;
    }

    public void setDriving_license_front_img(String driving_license_front_img) {
        this.driving_license_front_img = driving_license_front_img;
    }

    public void setVehicle_license_front_img(String vehicle_license_front_img) {
        this.vehicle_license_front_img = vehicle_license_front_img;
    }
}
