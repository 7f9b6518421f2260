/*
 * Reads and writes string and boolean values in the application's private preferences file named
 * config. Each call looks the file up again through the application object, so a value written by
 * a setter is what the matching getter returns for the same key.
 */
package com.peldavan.freightdriver.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.peldavan.freightdriver.application.BaseApplication;

/**
 * 本地保存: the preferences file "config" of the application.
 */
public class SPUtils {

    private static SharedPreferences getSp() {
        return BaseApplication.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public static void setString(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // get right after a set already sees the new value.
        getSp().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    public static void setBoolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }
}
