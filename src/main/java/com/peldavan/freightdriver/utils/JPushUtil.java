package com.peldavan.freightdriver.utils;

import com.peldavan.freightdriver.application.BaseApplication;

import java.util.HashSet;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

/**
 * 推送工具. Every logged-in driver carries the tag "driver" (notices, set at log-in); a driver
 * who listens for orders also carries "order". JPushInterface.setTags replaces the whole set.
 */
public class JPushUtil {

    private static final String TAG_DRIVER = "driver";
    private static final String TAG_ORDER = "order";

    /**
     * Starts the push service again if it was stopped.
     */
    public static void startPushService() {
        JPushInterface.resumePush(BaseApplication.getApplication());
    }

    /**
     * Listens for orders: tags "driver" and "order".
     */
    public static void setTag(TagAliasCallback callback) {
        Set<String> tags = new HashSet<String>();
        tags.add(TAG_DRIVER);
        tags.add(TAG_ORDER);
        JPushInterface.setTags(BaseApplication.getApplication(), tags, callback);
    }

    /**
     * Stops listening for orders: only the tag "driver" stays.
     */
    public static void clearTag(TagAliasCallback callback) {
        Set<String> tags = new HashSet<String>();
        tags.add(TAG_DRIVER);
        JPushInterface.setTags(BaseApplication.getApplication(), tags, callback);
    }

    /**
     * Log-out: clears all tags.
     */
    public static void setLogout(TagAliasCallback callback) {
        JPushInterface.setTags(BaseApplication.getApplication(), new HashSet<String>(), callback);
    }
}
