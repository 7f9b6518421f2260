/*
 * A pull-to-refresh frame whose first child is the scrollable content; two small spinners are
 * added over it after inflation. The touch methods record the down point, and once the finger
 * passes the touch slop in a direction the child cannot scroll, they take the gesture and shift
 * the child with the finger. On release past the trigger distance they show a spinner and call the
 * listener. The caller ends each state with finishRefresh or finishRefreshLoadMore, and while
 * either state is on no new drag starts.
 */
package com.peldavan.freightdriver.view.RereshAndLoadLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 包裹一个可滚动的子控件(如 ListView): 在顶部下拉松手刷新, 在底部上拉松手加载更多。
 * 刷新和加载时在顶部或底部显示一个小的进度圈, 由 finishRefresh / finishRefreshLoadMore 收起。
 */
public class MaterialRefreshLayout extends FrameLayout {

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    /**
     * The smallest movement the system treats as a scroll; shorter moves stay with the child, for
     * example as taps.
     */
    private final int touchSlop;
    /** 手指移动超过此距离松手才触发 */
    private final int triggerDistance;
    private ProgressBar headerProgress;
    private ProgressBar footerProgress;
    private View childView;
    private MaterialRefreshListener listener;
    /**
     * Off by default, so an upward pull does nothing until setLoadMore(true).
     */
    private boolean loadMore;
    /**
     * Together with loadingMore this blocks checkDrag, so a second pull cannot fire the listener
     * again before the matching finish call.
     */
    private boolean refreshing;
    private boolean loadingMore;

    /**
     * Y of the last ACTION_DOWN in this view's coordinates; all drag distances are measured from
     * it.
     */
    private float downY;
    /**
     * Stays DRAG_NONE until a direction is chosen; once set, it is fixed until the finger lifts or
     * the gesture is cancelled.
     */
    private int dragMode = DRAG_NONE;
    private float dragDistance;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 64 dp in pixels; for example, at density 3 this is 192 px.
        triggerDistance = (int) (64 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only child 0 from the layout is the content. The spinners are added after it, so they
        // draw above it and are never taken for the child.
        childView = getChildAt(0);
        headerProgress = addProgress(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        footerProgress = addProgress(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    private ProgressBar addProgress(int gravity) {
        ProgressBar progress = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
        progress.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity);
        lp.topMargin = lp.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(progress, lp);
        return progress;
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * 是否允许上拉加载更多
     */
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    /**
     * 显示刷新状态, 不回调监听
     */
    public void startRefreshAnimation() {
        // Does not check the current state; calling it while already refreshing just leaves the
        // spinner shown.
        refreshing = true;
        headerProgress.setVisibility(VISIBLE);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void finishRefresh() {
        refreshing = false;
        headerProgress.setVisibility(GONE);
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void finishRefreshLoadMore() {
        loadingMore = false;
        footerProgress.setVisibility(GONE);
    }

    /**
     * 按手指移动方向判断是否开始拖动
     */
    private int checkDrag(float y) {
        // dy is positive when the finger has moved down.
        float dy = y - downY;
        if (childView == null || refreshing || loadingMore) {
            return DRAG_NONE;
        }
        // canScrollVertically(-1) being false means the child is at its top, so a downward pull
        // past the slop becomes a refresh drag; for example, with a slop of 24 px, a 30 px pull at
        // the top starts one.
        if (dy > touchSlop && !childView.canScrollVertically(-1)) {
            return DRAG_DOWN;
        }
        // An upward pull only counts when load more is on and the child cannot scroll any further
        // down.
        if (dy < -touchSlop && loadMore && !childView.canScrollVertically(1)) {
            return DRAG_UP;
        }
        return DRAG_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true from this method takes the rest of the gesture from the child, which
        // receives ACTION_CANCEL, and onTouchEvent then gets the following moves.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                // The direction is decided once per gesture; later moves never re-check it.
                if (dragMode == DRAG_NONE) {
                    dragMode = checkDrag(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = DRAG_NONE;
                break;
        }
        // Intercepts only after a drag direction is chosen, so taps and ordinary scrolls still
        // reach the child.
        return dragMode != DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = DRAG_NONE;
                // Claiming the down keeps the following move and up events coming here when no
                // child took the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == DRAG_NONE) {
                    dragMode = checkDrag(ev.getY());
                }
                if (dragMode != DRAG_NONE) {
                    // The signed distance from the down point: positive for a pull down, negative
                    // for a pull up.
                    dragDistance = ev.getY() - downY;
                    // 子控件跟随手指移动一半的距离, 最多移动触发距离的一半
                    float offset = Math.max(-triggerDistance, Math.min(triggerDistance, dragDistance)) / 2;
                    // For example, with a 192 px trigger, a 300 px pull is clamped to 192 and
                    // moves the child 96 px, while a 100 px pull moves it 50 px.
                    childView.setTranslationY(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragMode != DRAG_NONE) {
                    // The child snaps back at once at the end of every drag, whether or not it
                    // triggers.
                    childView.setTranslationY(0);
                    // A cancel never triggers; only a real lift of the finger does.
                    boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP;
                    // The check uses the finger's full travel, not the halved offset, so a 200 px
                    // pull with a 192 px trigger refreshes.
                    if (release && dragMode == DRAG_DOWN && dragDistance >= triggerDistance) {
                        // The state is set before the callback, so a listener that calls
                        // finishRefresh at once leaves it off.
                        startRefreshAnimation();
                        if (listener != null) {
                            listener.onRefresh(this);
                        }
                    } else if (release && dragMode == DRAG_UP && -dragDistance >= triggerDistance) {
                        // Set before the callback for the same reason, so an immediate
                        // finishRefreshLoadMore inside the listener is not undone.
                        loadingMore = true;
                        footerProgress.setVisibility(VISIBLE);
                        if (listener != null) {
                            listener.onRefreshLoadMore(this);
                        }
                    }
                }
                // Reset after each up or cancel so the next gesture starts clean and a stale
                // distance can never trigger.
                dragMode = DRAG_NONE;
                dragDistance = 0;
                return true;
        }
        // Other actions, such as a second pointer, go to FrameLayout's handling.
        return super.onTouchEvent(ev);
    }
}
