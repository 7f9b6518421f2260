/*
 * An image carousel: a ViewPager fills the frame and a row of dots sits over its bottom edge.
 * setImages installs a new adapter, rebuilds the dots when the circle style is on, and restarts a
 * self-posting Runnable that turns one page every three seconds while the view is attached. Both
 * swipes and automatic turns recolour the dots. setBannerStyle must come before setImages, because
 * the dots are only built there.
 */
package com.peldavan.freightdriver.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peldavan.freightdriver.utils.ImgLoaderUtils;

/**
 * 广告轮播: ViewPager 逐张显示图片(每3秒自动翻页), 样式1时在底部显示圆点指示器
 */
public class Banner extends FrameLayout {

    /** 圆点指示器样式 */
    private static final int CIRCLE_INDICATOR = 1;
    /**
     * Milliseconds between automatic page turns.
     */
    private static final long DELAY_TIME = 3000;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    /**
     * Never null; it starts empty, so the adapter and the timer see zero images until setImages.
     */
    private String[] images = new String[0];
    private int bannerStyle;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            // With zero or one image there is nothing to turn to, and the Runnable stops
            // re-posting itself.
            if (images.length > 1) {
                // Wraps from the last page back to the first; for example, with 3 images, page 2
                // goes to (2 + 1) % 3 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.length);
                // Re-posts itself, so one post keeps the carousel turning until removeCallbacks
                // stops it.
                postDelayed(this, DELAY_TIME);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        indicator.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        lp.bottomMargin = dp(8);
        addView(indicator, lp);
        // Keeps the dots in step with manual swipes as well as automatic turns.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    /**
     * @param bannerStyle 1 显示圆点指示器, 其它值不显示
     */
    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        indicator.setVisibility(bannerStyle == CIRCLE_INDICATOR ? VISIBLE : GONE);
    }

    /**
     * 设置要轮播的图片地址, 从第一张开始显示
     */
    public void setImages(String[] imageUrls) {
        // A null array is treated as empty, so getCount and the timer never see null.
        images = imageUrls == null ? new String[0] : imageUrls;
        // A new adapter makes the pager drop the pages built for the old images.
        viewPager.setAdapter(new ImagePagerAdapter());
        indicator.removeAllViews();
        // A single image gets no dots, because there is nothing to indicate.
        if (bannerStyle == CIRCLE_INDICATOR && images.length > 1) {
            for (int i = 0; i < images.length; i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
                lp.leftMargin = dp(3);
                lp.rightMargin = dp(3);
                indicator.addView(dot, lp);
            }
            // Marks the first dot, so the row shows a selection before any page change.
            selectDot(0);
        }
        // Any pending turn is dropped first, so a new set of images always gets a full delay on
        // its first page.
        restartAutoPlay();
    }

    private void selectDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // Each dot gets its own drawable, so changing one dot's colour never affects another.
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            // The selected dot is opaque white; the others are the same white with alpha 0x88 out
            // of 0xFF.
            d.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            indicator.getChildAt(i).setBackgroundDrawable(d);
        }
    }

    private void restartAutoPlay() {
        removeCallbacks(autoPlay);
        // getWindowToken is null until the view is attached, so nothing is posted early;
        // onAttachedToWindow calls this method again to start the loop.
        if (images.length > 1 && getWindowToken() != null) {
            postDelayed(autoPlay, DELAY_TIME);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so a detached banner does not keep turning pages or stay queued on the
        // message loop.
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        // Rounds to the nearest pixel; for example, 6 dp at density 1.5 gives (int)(9.0 + 0.5) = 9
        // px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a new ImageView that the pager adds here and removes in destroyItem;
            // the view itself is the key object, which isViewFromObject compares by identity.
            ImageView img = new ImageView(getContext());
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(img, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImgLoaderUtils.setImageloader(images[position], img);
            return img;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
