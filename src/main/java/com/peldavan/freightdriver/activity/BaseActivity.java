package com.peldavan.freightdriver.activity;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

/**
 * 所有普通界面的基类
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * 当前界面本身, 供子类传给需要 Activity 的方法
     */
    protected Activity mActivity = this;
}
