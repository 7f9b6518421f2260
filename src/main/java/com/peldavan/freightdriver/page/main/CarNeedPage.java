/*
 * Shows five vehicle images and returns the one the user taps to the hosting activity.
 * requestServer reports SUCCESS without any request. createSuccessView inflates the layout and
 * injects the views once, and each injected image sends its click to onClick.
 */
package com.peldavan.freightdriver.page.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.peldavan.freightdriver.R;
import com.peldavan.freightdriver.page.base.NoTitleBasePage;
import com.peldavan.freightdriver.utils.LogUtils;
import com.peldavan.freightdriver.view.BasePageView;

/**
 * Description:选择车辆需求的界面
 */
public class CarNeedPage extends NoTitleBasePage {
    @InjectView(R.id.sele_car_toolbar)
    Toolbar seleCarToolbar;
    @InjectView(R.id.igm_pb)
    ImageView igmPb;
    @InjectView(R.id.igm_xh)
    ImageView igmXh;
    @InjectView(R.id.igm_dc)
    ImageView igmDc;
    @InjectView(R.id.igm_gl)
    ImageView igmGl;
    @InjectView(R.id.igm_lc)
    ImageView igmLc;
    private View view;
    /**
     * 点击监听接口
     */

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    public CarNeedPage(Activity activity) {
        super(activity);
    }

    @Override
    protected BasePageView.RequestState requestServer() {
        return BasePageView.RequestState.SUCCESS;
    }

    @Override
    protected View createSuccessView() {
        // Caching the inflated view means later calls return the same layout, and
        // ButterKnife.inject runs only once for this page.
        if (view == null) {

            view = LayoutInflater.from(mActivity).inflate(R.layout.page_carneed, null);
            //注解框架在此初始化
            ButterKnife.inject(this, view);
        }
        return view;
    }


    /**
     * view点击事件
     *
     * @param view
     */
    @OnClick({R.id.igm_pb, R.id.igm_xh, R.id.igm_dc, R.id.igm_gl, R.id.igm_lc})
    public void onClick(View view) {
        switch (view.getId()) {

        }

        // The tag is cast to String, so a view with a non-String tag would throw
        // ClassCastException, and a view without a tag puts null in the extra.
        String tag = (String) view.getTag();
        LogUtils.d("taggg " + tag);

        Intent intent = new Intent();
        intent.putExtra("cartype", tag);
        // The activity receives the tag under "cartype" with result code 101 and then finishes, so
        // its caller reads the choice from the returned Intent.
        mActivity.setResult(101, intent);
        mActivity.finish();
    }
}
