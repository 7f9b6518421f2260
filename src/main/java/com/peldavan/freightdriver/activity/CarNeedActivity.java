package com.peldavan.freightdriver.activity;

import android.os.Bundle;

import com.peldavan.freightdriver.page.main.CarNeedPage;

/**
 * 选择车型: 显示 CarNeedPage, 选中的车型由 CarNeedPage 以 "cartype" 返回给调用者
 */
public class CarNeedActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new CarNeedPage(this).getRootView());
    }
}
