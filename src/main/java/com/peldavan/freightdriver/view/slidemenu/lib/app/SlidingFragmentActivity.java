/*
 * An activity base that puts a SlidingMenu at the root in onCreate and sends later layout
 * inflation into its two layers. Subclasses must call super.onCreate before setContentView or
 * setBehindContentView, since both use the menu created there.
 */
package com.peldavan.freightdriver.view.slidemenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.peldavan.freightdriver.view.slidemenu.lib.SlidingMenu;

/**
 * 带侧滑菜单的 FragmentActivity: setContentView 的布局是内容, setBehindContentView 的布局是菜单
 */
public class SlidingFragmentActivity extends FragmentActivity {

    private SlidingMenu slidingMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingMenu = new SlidingMenu(this);
        // super.setContentView installs the menu as the real root, while the override below sends
        // later calls into the content layer.
        super.setContentView(slidingMenu);
    }

    /**
     * 把布局放到侧滑菜单的内容层
     */
    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent drops the layout root's own layout params; setContent gives
        // it match_parent in both directions instead.
        slidingMenu.setContent(getLayoutInflater().inflate(layoutResID, null));
    }

    /**
     * 把布局放到侧滑菜单的菜单层
     */
    public void setBehindContentView(int layoutResID) {
        slidingMenu.setMenu(getLayoutInflater().inflate(layoutResID, null));
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    /**
     * 打开或关闭菜单
     */
    public void toggle() {
        slidingMenu.toggle();
    }
}
