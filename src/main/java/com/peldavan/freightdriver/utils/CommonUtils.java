package com.peldavan.freightdriver.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 通用工具
 */
public class CommonUtils {

    /**
     * @return the current Unix time in seconds
     */
    public static long getUnixTime() {
        return System.currentTimeMillis() / 1000;
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * @return true for null or blank text
     */
    public static boolean isNull(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNull(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * @return the text as a String, "" for null
     */
    public static String formatNull(CharSequence text) {
        return text == null ? "" : text.toString();
    }

    /**
     * @param seconds Unix time in seconds
     * @return the local date and time, e.g. "2024-05-01 14:30"
     */
    public static String transferLongToDate(Long seconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date(seconds * 1000L));
    }

    /**
     * Converts a Baidu (BD-09) coordinate to the GCJ-02 one that AMap uses.
     *
     * @return {lng, lat}
     */
    public static double[] bdToGaoDe(double bdLat, double bdLng) {
        double xPi = Math.PI * 3000.0 / 180.0;
        double x = bdLng - 0.0065;
        double y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        return new double[]{z * Math.cos(theta), z * Math.sin(theta)};
    }

    /**
     * @return true when WeChat (package com.tencent.mm) is installed
     */
    public static boolean isWeixinAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
