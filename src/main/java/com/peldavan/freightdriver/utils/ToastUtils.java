/*
 * Shows short or long toasts through the application context, so callers need no activity of their
 * own. The network-error helpers reuse one fixed message, and the UI-thread variants hand the same
 * call to an activity's UI thread when an activity is given.
 */
package com.peldavan.freightdriver.utils;

import android.app.Activity;
import android.widget.Toast;

import com.peldavan.freightdriver.application.BaseApplication;

/**
 * 吐司工具: toasts through the application context.
 */
public class ToastUtils {

    /**
     * One message shared by both network-error helpers, so changing it changes the text for both
     * durations.
     */
    private static final String NETWORK_ERROR = "网络连接失败，请检查网络";

    public static void showToastShort(String text) {
        Toast.makeText(BaseApplication.getApplication(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToastLong(String text) {
        Toast.makeText(BaseApplication.getApplication(), text, Toast.LENGTH_LONG).show();
    }

    public static void showShortNetworkError() {
        showToastShort(NETWORK_ERROR);
    }

    public static void showLongNetworkError() {
        showToastLong(NETWORK_ERROR);
    }

    /**
     * Shows the toast on the activity's UI thread; without an activity it is shown directly.
     */
    public static void showToastOnUiThreadShort(Activity activity, final String text) {
        if (activity == null) {
            showToastShort(text);
            return;
        }
        // runOnUiThread runs the toast at once when the caller is already on the UI thread and
        // otherwise queues it there; text is final so the anonymous Runnable can capture it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToastShort(text);
            }
        });
    }

    public static void showToastOnUiThreadLong(Activity activity, final String text) {
        if (activity == null) {
            showToastLong(text);
            return;
        }
        // Same path as the short variant, only with the long duration.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToastLong(text);
            }
        });
    }
}
