/*
 * An abstract page container. getDataFromServer asks the subclass for its fetch result and, only
 * on success, replaces whatever the frame held with a vertical column of an optional title and the
 * success view. Subclasses supply the result, the title and the content; disableTitle only has an
 * effect if called before getDataFromServer.
 */
package com.peldavan.freightdriver.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 页面的根布局: 请求数据成功后, 把标题(可关闭)和成功界面上下排列显示
 */
public abstract class BasePageView extends FrameLayout {

    /**
     * 请求服务器的结果
     */
    public enum RequestState {
        /**
         * This is the only value, so requestServer can only return it or null, and null leaves the
         * page as it was.
         */
        SUCCESS
    }

    private boolean showTitle = true;

    public BasePageView(Context context) {
        super(context);
    }

    /**
     * 子类中请求服务器的方式
     */
    public abstract RequestState requestServer();

    /**
     * 请求成功时显示的界面
     */
    public abstract View createSuccessView();

    /**
     * 显示在成功界面上方的标题
     */
    public abstract View getTitleView();

    /**
     * 不显示标题
     */
    public void disableTitle() {
        showTitle = false;
    }

    /**
     * 请求数据, 成功时显示标题和成功界面
     */
    public void getDataFromServer() {
        if (requestServer() != RequestState.SUCCESS) {
            return;
        }
        // Clears the earlier content so that a second successful call does not stack another
        // column on top.
        removeAllViews();
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        if (showTitle) {
            View title = getTitleView();
            if (title != null) {
                content.addView(title, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        // Height 0 with weight 1 lets the success view fill whatever height the title leaves.
        content.addView(createSuccessView(), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
