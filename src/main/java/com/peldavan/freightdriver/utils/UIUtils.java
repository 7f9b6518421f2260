package com.peldavan.freightdriver.utils;

import android.support.v4.content.ContextCompat;
import android.widget.EditText;
import android.widget.TextView;

import com.peldavan.freightdriver.application.BaseApplication;

/**
 * 界面相关工具
 */
public class UIUtils {

    /**
     * @return the text of the field without leading and trailing blanks
     */
    public static String getStrEditView(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static String getStrTextView(TextView textView) {
        return textView.getText().toString().trim();
    }

    /**
     * @return true for an 11-digit mainland mobile number, e.g. 13812345678
     */
    public static boolean checkPhone(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(BaseApplication.getApplication(), colorRes);
    }

    public static int dp2px(int dp) {
        float density = BaseApplication.getApplication().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
