/*
 * Displays the registration agreement layout. onCreate sets the layout, binds the back image and
 * the two text views through ButterKnife, and makes tapping the back image close the activity.
 */
package com.peldavan.freightdriver.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.peldavan.freightdriver.R;

public class RegiAgreeActivity extends BaseActivity {
    @InjectView(R.id.regi_aress_back)
    ImageView regiAressBack;
    @InjectView(R.id.user_argee)
    TextView userArgee;
    @InjectView(R.id.agree_title)
    TextView agreeTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.regi_aress_activity);
        // Must run after setContentView, because the views are looked up in the layout that call
        // inflates.
        ButterKnife.inject(this);
        regiAressBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
