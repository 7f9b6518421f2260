/*
 * Starts navigation on the shared AMapNavi instance behind a plain "导航中" label, and stops it when
 * the screen is destroyed.
 */
package com.peldavan.freightdriver.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.enums.NaviType;

/**
 * 导航界面: 在共用的 AMapNavi 上开始导航(extra "gps" 为 true 时按 GPS, 否则模拟), 关闭时停止
 */
public class RouteNaviActivity extends BaseActivity {

    private AMapNavi mAMapNavi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tv = new TextView(this);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(18);
        tv.setText("导航中");
        setContentView(tv);

        // Without the extra, emulated navigation runs, so real driving guidance needs "gps" set to
        // true.
        boolean gps = getIntent().getBooleanExtra("gps", false);
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        mAMapNavi.startNavi(gps ? NaviType.GPS : NaviType.EMULATOR);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called on every exit, including the back button, so guidance never outlives this screen.
        mAMapNavi.stopNavi();
    }
}
