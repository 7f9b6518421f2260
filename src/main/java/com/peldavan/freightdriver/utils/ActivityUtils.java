package com.peldavan.freightdriver.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * 界面跳转工具
 */
public class ActivityUtils {

    /**
     * Opens cls with the screen transition of jump2Next.
     */
    public static void goToActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
        jump2Next(activity);
    }

    /**
     * The transition to the next screen; called right after startActivity or finish.
     */
    public static void jump2Next(Activity activity) {
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
