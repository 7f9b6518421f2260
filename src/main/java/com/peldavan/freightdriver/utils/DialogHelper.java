package com.peldavan.freightdriver.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 加载框: one progress dialog per helper.
 */
public class DialogHelper {

    private ProgressDialog progressDialog;

    /**
     * Does nothing without an activity or when it is finishing; a dialog already showing only
     * changes its message.
     */
    public void showProgressDialog(Activity activity, String message, boolean cancelable) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage(message);
            return;
        }
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(cancelable);
        progressDialog.show();
    }

    /**
     * Closes the dialog if it is showing; calling it again does nothing.
     */
    public void dismissProgressDialog(Activity activity) {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window went away with a destroyed activity.
                e.printStackTrace();
            }
        }
        progressDialog = null;
    }
}
