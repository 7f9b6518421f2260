/*
 * A two-layer left menu laid out by hand. The menu frame is measured and placed at the left with
 * the view's width minus behindOffset. The content frame is always full width and is shifted right
 * by that same amount while menuShowing is true. showMenu and showContent only flip the flag and
 * the menu's visibility and request a new layout, so the jump happens on the next layout pass.
 * Touches on the shifted content are intercepted, and a finger lifted on it closes the menu.
 */
package com.peldavan.freightdriver.view.slidemenu.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 侧滑菜单: 菜单(behind)在下层靠左, 内容(above)在上层。打开菜单时内容向右移动
 * (宽度 - behindOffset), 露出菜单; 菜单打开时点击内容露出的部分会关闭菜单。
 * 打开和关闭都是立即完成的, 不做滑动动画。
 */
public class SlidingMenu extends ViewGroup {

    /** 菜单在左侧 */
    public static final int LEFT = 0;
    /** 在内容的任意位置都可以操作菜单 */
    public static final int TOUCHMODE_FULLSCREEN = 1;

    /**
     * 菜单打开时的回调
     */
    public interface OnOpenListener {
        void onOpen();
    }

    /**
     * The lower layer. It stays INVISIBLE while closed, so it neither draws nor receives touches
     * under the content.
     */
    private final FrameLayout behind;
    private final FrameLayout above;
    /**
     * Pixels of content left on screen at the right while the menu is open; it is 0 until
     * setBehindOffsetRes is called, which makes the menu as wide as the view.
     */
    private int behindOffset;
    private int shadowWidth;
    private Drawable shadowDrawable;
    /**
     * The one flag that layout, shadow drawing and touch interception all read.
     */
    private boolean menuShowing;
    private OnOpenListener onOpenListener;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        // 内容层用窗口背景, 不透明, 否则会透出下层的菜单
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        above.setBackgroundDrawable(a.getDrawable(0));
        a.recycle();
        behind.setVisibility(INVISIBLE);
        // The order of addView sets the drawing order: behind is added first, so above draws over
        // it.
        addView(behind);
        addView(above);
        setWillNotDraw(false);
    }

    /**
     * 设置内容(上层)的 View
     */
    public void setContent(View view) {
        above.removeAllViews();
        above.addView(view, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置菜单(下层)的 View
     */
    public void setMenu(View view) {
        behind.removeAllViews();
        behind.addView(view, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 只有 LEFT 一种模式, 保留给调用者
     */
    public void setMode(int mode) {
    }

    /**
     * 只有 TOUCHMODE_FULLSCREEN 一种方式(菜单打开时点击内容关闭), 保留给调用者
     */
    public void setTouchModeAbove(int touchModeAbove) {
    }

    /**
     * 菜单打开后内容仍露出的宽度
     */
    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        // Both the menu width and the content shift depend on this value, so a new layout pass is
        // needed.
        requestLayout();
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        shadowDrawable = getResources().getDrawable(resId);
        invalidate();
    }

    /**
     * 右侧菜单用的阴影; 只有左侧菜单, 不绘制
     */
    public void setSecondaryShadowDrawable(int resId) {
    }

    /**
     * 滑动时菜单变暗的程度; 菜单立即打开, 不滑动, 所以不使用
     */
    public void setFadeDegree(float fadeDegree) {
    }

    /**
     * 滑动时菜单跟随内容移动的比例; 菜单立即打开, 不滑动, 所以不使用
     */
    public void setBehindScrollScale(float behindScrollScale) {
    }

    public void setOnOpenListener(OnOpenListener onOpenListener) {
        this.onOpenListener = onOpenListener;
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void toggle() {
        if (menuShowing) {
            showContent();
        } else {
            showMenu();
        }
    }

    public void showMenu() {
        // Opening twice does nothing, so the listener fires once per opening.
        if (menuShowing) {
            return;
        }
        menuShowing = true;
        behind.setVisibility(VISIBLE);
        // The shift happens in onLayout, so a layout pass is requested; invalidate redraws the
        // shadow.
        requestLayout();
        invalidate();
        if (onOpenListener != null) {
            onOpenListener.onOpen();
        }
    }

    public void showContent() {
        if (!menuShowing) {
            return;
        }
        menuShowing = false;
        behind.setVisibility(INVISIBLE);
        requestLayout();
        invalidate();
    }

    private int menuWidth(int width) {
        // Never negative; for example, width 1080 with offset 200 gives an 880 px menu, while an
        // offset wider than the view gives 0.
        return Math.max(0, width - behindOffset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the size the parent allows, or 0 when the parent leaves it unspecified.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int h = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        // The content always gets the full width, so opening the menu moves the content rather
        // than shrinking it.
        above.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), h);
        behind.measure(MeasureSpec.makeMeasureSpec(menuWidth(width), MeasureSpec.EXACTLY), h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        behind.layout(0, 0, menuWidth(width), height);
        // When open, the content starts where the menu ends, for example at x = 880 in a 1080 px
        // view, so only its leftmost 200 px stay on screen.
        int left = menuShowing ? menuWidth(width) : 0;
        above.layout(left, 0, left + width, height);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the shadow lands on top of both layers.
        super.dispatchDraw(canvas);
        // 内容左边缘的阴影, 只在菜单打开时可见
        if (menuShowing && shadowDrawable != null && shadowWidth > 0) {
            int left = above.getLeft();
            // The shadow sits just left of the content's left edge, over the menu; for example,
            // from 880 - shadowWidth to 880.
            shadowDrawable.setBounds(left - shadowWidth, 0, left, getHeight());
            shadowDrawable.draw(canvas);
        }
    }

    /**
     * 菜单打开时, 内容上的触摸都交给本控件: 抬起时关闭菜单
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only touches on the visible strip of content, at or right of its left edge, are taken;
        // touches on the menu still reach the menu's own views.
        return menuShowing && ev.getX() >= above.getLeft();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!menuShowing) {
            // While closed, returning false lets the touch go back up to the parent.
            return false;
        }
        // Closes only when the finger is lifted over the content, so a gesture that ends over the
        // menu leaves it open.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getX() >= above.getLeft()) {
            showContent();
        }
        // Consuming every event while open keeps the whole gesture here, so the content never
        // receives it.
        return true;
    }
}
