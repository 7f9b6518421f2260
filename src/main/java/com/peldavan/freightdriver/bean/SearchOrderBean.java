package com.peldavan.freightdriver.bean;

/**
 * Request of order/driverSearchOrder: destination may hold several places separated by ","; page
 * starts at 1.
 */
public class SearchOrderBean {
    private String uid;
    private String sec;
    private String utime;
    private String departure;
    private String destination;
    private int page;

    public SearchOrderBean(String uid, String sec, String utime, String departure, String destination, int page) {
        this.uid = uid;
        this.sec = sec;
        this.utime = utime;
        this.departure = departure;
        this.destination = destination;
        this.page = page;
    }
}
