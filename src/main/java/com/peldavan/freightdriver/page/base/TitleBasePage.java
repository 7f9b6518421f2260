/*
 * Page base with a title bar: getRootView builds a BasePageView that forwards requestServer,
 * createSuccessView and getTitleView to the page and starts loading at once. Unlike the no-title
 * variant, it keeps the title and returns the concrete BasePageView type.
 */
package com.peldavan.freightdriver.page.base;

import android.app.Activity;
import android.view.View;

import com.peldavan.freightdriver.view.BasePageView;

/**
 * 表示有Title的Page
 */
public abstract class TitleBasePage extends BasePage{

    public TitleBasePage(Activity activity) {
        super(activity);
    }

    @Override
    public BasePageView getRootView() {
        BasePageView baseView = new BasePageView(mActivity) {
            @Override
            public RequestState requestServer() {
                return TitleBasePage.this.requestServer();
            }

            @Override
            public View createSuccessView() {
                return TitleBasePage.this.createSuccessView();
            }

            @Override
            public View getTitleView() {
                return TitleBasePage.this.getTitleView();
            }
        };
        // Each call builds a new view and starts another fetch.
        baseView.getDataFromServer();
        return baseView;
    }

}
