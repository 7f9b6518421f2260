/*
 * Builds the shared screen frame in onCreate from views_can_back. The back button finishes the
 * activity, the title comes from getTopTitle, and an optional right button is added. The view
 * returned by initView then fills views_content. Subclasses must supply initView and getTopTitle,
 * and may override getTvRight and onTvRightClick. getTopTitle and getTvRight run before initView,
 * so they cannot rely on fields that initView sets.
 */
package com.peldavan.freightdriver.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.peldavan.freightdriver.R;

/**
 * 带返回按钮的界面: 标题栏(返回, 标题, 可选的右侧按钮)下面是 initView 返回的界面
 */
public abstract class CanBackActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.views_can_back);
        findViewById(R.id.views_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.views_title_text)).setText(getTopTitle());
        String right = getTvRight();
        // A click listener is attached to the right button only when getTvRight returns text.
        // Otherwise the button keeps the state its layout gives it, and onTvRightClick is never
        // called.
        if (right != null) {
            TextView tvRight = (TextView) findViewById(R.id.views_title_right);
            tvRight.setText(right);
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTvRightClick();
                }
            });
        }
        ((FrameLayout) findViewById(R.id.views_content)).addView(initView(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 标题栏下面显示的界面
     */
    protected abstract View initView();

    /**
     * 标题栏的标题
     */
    protected abstract String getTopTitle();

    /**
     * 标题栏右侧按钮的文字, null 时不显示
     */
    public String getTvRight() {
        return null;
    }

    /**
     * 点击标题栏右侧按钮
     */
    protected void onTvRightClick() {
    }
}
