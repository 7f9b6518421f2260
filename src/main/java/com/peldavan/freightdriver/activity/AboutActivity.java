/*
 * Shows a short app description and the installed version name in one centred TextView below the
 * CanBackActivity title bar.
 */
package com.peldavan.freightdriver.activity;

import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * 关于我们: 应用简介和版本号
 */
public class AboutActivity extends CanBackActivity {

    @Override
    protected View initView() {
        // If the package lookup fails, the version part of the text stays blank and the screen
        // still opens.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        TextView tv = new TextView(this);
        // Converts 24 dp to pixels. For example, a density of 2.0 gives 48 px of padding on every
        // side.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setTextSize(16);
        tv.setText("货运司机端\n\n为货车司机提供听单、抢单、接单记录和路线导航服务。\n\n当前版本: " + version);
        return tv;
    }

    @Override
    protected String getTopTitle() {
        return "关于我们";
    }
}
