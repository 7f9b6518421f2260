/*
 * Page base without a visible title: getRootView wraps the page in a BasePageView whose callbacks
 * forward to the page's own abstract methods, switches the title area off and starts loading at
 * once.
 */
package com.peldavan.freightdriver.page.base;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.peldavan.freightdriver.view.BasePageView;

/**
 * 表示不需要title的界面
 */
public abstract class NoTitleBasePage extends BasePage{
    public NoTitleBasePage(Activity activity) {
        super(activity);
    }

    @Override
    public View getRootView() {
       // The anonymous view hands each callback back to this page, so a subclass only has to
       // implement requestServer and createSuccessView.
       BasePageView baseView = new BasePageView(mActivity) {
            @Override
            public BasePageView.RequestState requestServer() {
                return NoTitleBasePage.this.requestServer();
            }

            @Override
            public View createSuccessView() {
                return NoTitleBasePage.this.createSuccessView();
            }


            @Override
            public View getTitleView() {
                return NoTitleBasePage.this.getTitleView();
            }
        };
        baseView.disableTitle();
        // Each call to getRootView creates a new view and starts another fetch.
        baseView.getDataFromServer();
        return baseView;
    }
    @Override
    protected View getTitleView() {
        // Placeholder only: an empty TextView meets the getTitleView contract while the title
        // stays disabled.
        return new TextView(mActivity);
    }
}
