/*
 * Read-only cargo details screen. onCreate sets the layout, binds the views through ButterKnife,
 * then fills each text field from a string extra of the launching intent, with a unit suffix
 * appended. Tapping the title-bar area closes the activity.
 */
package com.peldavan.freightdriver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.peldavan.freightdriver.R;

public class FreightDescActivity extends AppCompatActivity {
    @InjectView(R.id.title_tv)
    TextView titleTv;
    @InjectView(R.id.freight_length)
    TextView freightLength;
    @InjectView(R.id.freight_width)
    TextView freightWidth;
    @InjectView(R.id.freight_height)
    TextView freightHeight;
    @InjectView(R.id.freight_area)
    TextView freightArea;
    @InjectView(R.id.freight_ton)
    TextView freightTon;
    @InjectView(R.id.freight_square)
    TextView freightSquare;
    @InjectView(R.id.rt_MainMenu)
    RelativeLayout rtMainMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_freight_desc);
        // Injection has to follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.inject(this);
        Intent intent = getIntent();
        if (intent == null) finish();
        rtMainMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleTv.setText("货物信息");
        // getStringExtra returns null for a missing key, and concatenation then shows "nullm". For
        // example, a length of "3.5" shows as "3.5m".
        freightLength.setText(intent.getStringExtra("length") + "m");
        freightWidth.setText(intent.getStringExtra("width") + "m");
        freightHeight.setText(intent.getStringExtra("height") + "m");
        freightArea.setText(intent.getStringExtra("area") + "m");
        // Weight takes a tonne suffix, so a ton value of "12" shows as "12t".
        freightTon.setText(intent.getStringExtra("ton") + "t");
        freightSquare.setText(intent.getStringExtra("square") + "m³");

    }
}
