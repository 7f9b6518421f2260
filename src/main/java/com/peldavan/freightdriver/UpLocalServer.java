/*
 * Follows the device's position while a client holds the service and reports each new fix. The
 * client reaches the instance through MyBinder.getService and must then call start, because
 * binding alone requests no updates. start registers the single locationListener with the GPS
 * and/or network provider. Each fix the listener receives overwrites BaseApplication.cLat and cLng
 * and is then posted to the server through Api.upLocation. onDestroy removes that same listener,
 * which ends the updates from both providers at once because both were registered with it.
 */
package com.peldavan.freightdriver;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;

import com.peldavan.freightdriver.application.BaseApplication;
import com.peldavan.freightdriver.mInterface.IOAuthCallBack;
import com.peldavan.freightdriver.utils.LogUtils;

/**
 * 位置服务: bound by MainActivity. Follows the device's location, keeps it in
 * BaseApplication.cLat/cLng and reports it to the server (driver/upLocation).
 */
public class UpLocalServer extends Service {

    /**
     * Passed unchanged to both providers as the minimum interval (10000 ms) and minimum distance
     * (10 m) between updates, so a parked truck produces few uploads.
     */
    private static final long MIN_TIME_MS = 10000;
    private static final float MIN_DISTANCE_M = 10;

    private final MyBinder binder = new MyBinder();
    private LocationManager locationManager;

    public class MyBinder extends Binder {
        public UpLocalServer getService() {
            return UpLocalServer.this;
        }
    }

    /**
     * One listener object is shared by both providers, and removeUpdates in onDestroy depends on
     * getting this same instance.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            BaseApplication.cLat = location.getLatitude();
            BaseApplication.cLng = location.getLongitude();
            // The position is stored locally before the request is sent, so cLat and cLng stay
            // current even when the upload fails. A failed upload only writes a log line and is
            // not retried; the next fix sends a fresh position.
            Api.upLocation(location.getLatitude(), location.getLongitude(), new IOAuthCallBack() {
                @Override
                public void onResponse(String jsonStr) {
                }

                @Override
                public void onError() {
                    LogUtils.d("位置上传失败");
                }
            });
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Asks for location updates from GPS (fine location permission) and from the network
     * (coarse or fine), where the device has them. Without the permission nothing is followed.
     */
    @SuppressWarnings("MissingPermission")
    public void start() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // If there is no location service, start does nothing. locationManager then stays null, so
        // onDestroy also skips removeUpdates.
        if (locationManager == null) {
            return;
        }
        boolean fine = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        boolean coarse = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        // GPS needs the fine permission, while the network provider accepts either permission.
        // With both permissions and both providers present, fixes from both sources reach the same
        // listener, and each fix is uploaded.
        if (fine && locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_MS, MIN_DISTANCE_M, locationListener);
        }
        if ((fine || coarse) && locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_MS, MIN_DISTANCE_M, locationListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when start was never called, for example when the service is bound and destroyed
        // without starting.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }
}
