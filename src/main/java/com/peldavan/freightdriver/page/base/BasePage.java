/*
 * Base for screen pages: a subclass supplies its server request, success view and title view, and
 * getRootView puts them together into what is shown. The constructor reads the stored sec and uid
 * values once, so a page already built does not see later changes to them.
 */
package com.peldavan.freightdriver.page.base;

import android.app.Activity;
import android.view.View;

import com.peldavan.freightdriver.utils.CommonUtils;
import com.peldavan.freightdriver.utils.SPUtils;
import com.peldavan.freightdriver.view.BasePageView;

/**
 * 表示屏幕上显示内容相关的基类
 */
public abstract class BasePage {

    protected Activity mActivity;
    protected String mSec;
    protected String mUid;
    /**
     * 子类中请求服务器的方式, 需要子类实现
     */
    protected abstract BasePageView.RequestState requestServer();

    public BasePage(Activity activity) {//构造函数 子类中需要提供
        mActivity = activity;
        mSec = SPUtils.getString("sec", "");
        mUid = SPUtils.getString("uid", "");
    }

    /**
     * 界面显示相关的内容
     */
    protected abstract View createSuccessView();

    /**
     * 获取根布局
     */
    protected abstract View getRootView();

    protected abstract View getTitleView();

    /**
     * Current Unix time as a decimal string, for use as a request timestamp.
     */
    protected String getUtime() {
        return String.valueOf(CommonUtils.getUnixTime());
    }

}
