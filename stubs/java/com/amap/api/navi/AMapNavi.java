// Stand-in for AMapNavi of the AMap navigation SDK (com.amap.api.navi), which no registry serves:
// a plain stand-in for the navigation engine.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The shared navigation engine. It plans a drive route only between points inside China and
 * answers every call to its listeners on the main thread.
 */
public class AMapNavi {
    private static AMapNavi instance;

    private final List<AMapNaviListener> listeners = new ArrayList<>();

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /**
     * The drive strategy for the given wishes: one bit per wish, plus 16 for several routes.
     * Avoiding highways while preferring them has no strategy: -1.
     */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost,
                               boolean prioritiseHighway, boolean multipleRoute) {
        if (avoidHighway && prioritiseHighway) {
            return -1;
        }
        int strategy = 0;
        if (avoidCongestion) {
            strategy |= 1;
        }
        if (avoidHighway) {
            strategy |= 2;
        }
        if (avoidCost) {
            strategy |= 4;
        }
        if (prioritiseHighway) {
            strategy |= 8;
        }
        if (multipleRoute) {
            strategy |= 16;
        }
        return strategy;
    }

    /**
     * Plans a drive route from the first start point to the first end point. Answers
     * onCalculateRouteFailure(3) when the start lies outside China, 6 when the end does, else
     * onCalculateRouteSuccess().
     */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to,
                                       List<NaviLatLng> wayPoints, int strategy) {
        final int error;
        if (from == null || from.isEmpty() || !inChina(from.get(0))) {
            error = 3;
        } else if (to == null || to.isEmpty() || !inChina(to.get(0))) {
            error = 6;
        } else {
            error = 0;
        }
        post(new Event() {
            @Override
            public void send(AMapNaviListener listener) {
                if (error == 0) {
                    listener.onCalculateRouteSuccess();
                } else {
                    listener.onCalculateRouteFailure(error);
                }
            }
        });
        return true;
    }

    /**
     * Starts navigating the planned route; type is NaviType.GPS or NaviType.EMULATOR.
     */
    public boolean startNavi(final int type) {
        post(new Event() {
            @Override
            public void send(AMapNaviListener listener) {
                listener.onStartNavi(type);
            }
        });
        return true;
    }

    public void stopNavi() {
    }

    public boolean startGPS() {
        return true;
    }

    private static boolean inChina(NaviLatLng point) {
        return point != null
                && point.getLatitude() >= 3.8 && point.getLatitude() <= 53.6
                && point.getLongitude() >= 73.5 && point.getLongitude() <= 135.1;
    }

    /**
     * Calls the event on each listener registered when it is delivered, on the main thread.
     */
    private void post(final Event event) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                    event.send(listener);
                }
            }
        });
    }

    private interface Event {
        void send(AMapNaviListener listener);
    }
}
