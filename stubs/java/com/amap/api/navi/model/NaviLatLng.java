// Stand-in for NaviLatLng of the AMap navigation SDK (com.amap.api.navi.model), which no registry
// serves.
package com.amap.api.navi.model;

/**
 * A point for route calculation, in GCJ-02 coordinates (latitude first).
 */
public class NaviLatLng {
    private final double latitude;
    private final double longitude;

    public NaviLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
