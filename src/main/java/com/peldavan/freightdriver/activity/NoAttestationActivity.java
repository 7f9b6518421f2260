/*
 * Shows the activity_noattestation layout and binds its image view. When getAttestation_btn is
 * pressed, it opens basicMessageActivity and then runs ActivityUtils.jump2Next. This activity does
 * not finish itself, so it stays on the back stack.
 */
package com.peldavan.freightdriver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.peldavan.freightdriver.R;
import com.peldavan.freightdriver.utils.ActivityUtils;

public class NoAttestationActivity extends BaseActivity {

    @InjectView(R.id.headsculpture_img)
    ImageView headsculpture_img;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noattestation);
        ButterKnife.inject(mActivity);
    }


    @OnClick(R.id.getAttestation_btn)
    public void doClick(View view) {
        startActivity(new Intent(mActivity, basicMessageActivity.class));
        ActivityUtils.jump2Next(mActivity);
    }



    /**
     * Only calls the superclass. No extra cleanup runs here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
