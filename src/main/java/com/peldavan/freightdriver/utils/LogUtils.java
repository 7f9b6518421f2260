/*
 * Writes debug and error lines to the Android log under one tag.
 */
package com.peldavan.freightdriver.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {

    private static final String TAG = "freightdriver";

    public static void d(String msg) {
        // A null msg is logged as "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
