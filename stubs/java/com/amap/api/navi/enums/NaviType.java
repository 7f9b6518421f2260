// Stand-in for NaviType of the AMap navigation SDK (com.amap.api.navi.enums), which no registry
// serves.
package com.amap.api.navi.enums;

/**
 * Kinds of navigation for AMapNavi.startNavi: following the device's GPS, or a simulated drive.
 */
public class NaviType {
    public static final int GPS = 1;
    public static final int EMULATOR = 2;
}
