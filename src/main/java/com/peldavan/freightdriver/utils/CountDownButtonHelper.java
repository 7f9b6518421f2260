package com.peldavan.freightdriver.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 倒计时按钮: while counting down the view is disabled and shows the seconds left, then shows
 * its default text again and is enabled.
 */
public class CountDownButtonHelper {

    private final TextView view;
    private final CountDownTimer timer;

    /**
     * @param view          the button
     * @param defaultString the text shown when the countdown ends
     * @param max           seconds to count down
     * @param interval      seconds per step
     */
    public CountDownButtonHelper(final TextView view, final String defaultString, int max, int interval) {
        this.view = view;
        timer = new CountDownTimer(max * 1000L, interval * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.setText(((millisUntilFinished + 500) / 1000) + "秒");
            }

            @Override
            public void onFinish() {
                view.setEnabled(true);
                view.setText(defaultString);
            }
        };
    }

    public void start() {
        view.setEnabled(false);
        timer.start();
    }
}
