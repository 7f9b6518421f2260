// Stand-in for JPushInterface of the JPush SDK (cn.jpush.android.api), which no registry serves:
// a plain stand-in for the push service. Pushes reach the app as the service delivers them, as
// broadcasts with the actions and extras named here.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * The push service's interface: the broadcast actions and extras, starting the service and
 * setting this device's tags.
 */
public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    private static volatile Set<String> tags = new HashSet<>();

    /**
     * Starts the push service; the stand-in service is always running.
     */
    public static void init(Context context) {
    }

    /**
     * Resumes a stopped push service; the stand-in service is never stopped.
     */
    public static void resumePush(Context context) {
    }

    /**
     * Replaces this device's tags (an empty set clears them) and answers 0 with the tags now set,
     * on the main thread.
     */
    public static void setTags(Context context, Set<String> newTags, final TagAliasCallback callback) {
        final Set<String> set = new HashSet<>(newTags);
        tags = set;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, null, new HashSet<>(set));
                }
            });
        }
    }
}
