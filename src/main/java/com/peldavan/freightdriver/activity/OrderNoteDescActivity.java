/*
 * Shows the details of one freight order to a driver and lets the driver confirm it. onCreate
 * reads the order id and the checkWho flag from the launching intent, shows or hides the flagOver
 * area, and calls getData. getData loads the order through Api.driverGetOrderDetail and fills the
 * views from the JSON reply. The freightDesc and affirmOver listeners are attached only after a
 * reply with code "200", so tapping them before the data loads does nothing. A "302" reply logs
 * the user out, and tapping the shipper number places a call through callPhone.
 */
package com.peldavan.freightdriver.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.peldavan.freightdriver.Api;
import com.peldavan.freightdriver.R;
import com.peldavan.freightdriver.bean.OrderNoteDescBean;
import com.peldavan.freightdriver.global.loginUtil;
import com.peldavan.freightdriver.mInterface.IOAuthCallBack;
import com.peldavan.freightdriver.page.fragment.LeftMenuFragPage;
import com.peldavan.freightdriver.utils.CommonUtils;
import com.peldavan.freightdriver.utils.ToastUtils;

import kr.co.namee.permissiongen.PermissionGen;

public class OrderNoteDescActivity extends BaseActivity {

    @InjectView(R.id.rt_MainMenu)
    RelativeLayout rtMainMenu;
    @InjectView(R.id.title_tv)
    TextView titleTv;
    @InjectView(R.id.detail_order_id)
    TextView detailOrderId;
    @InjectView(R.id.detail_order_from)
    TextView detailOrderFrom;
    @InjectView(R.id.detail_order_to)
    TextView detailOrderTo;
    @InjectView(R.id.detail_order_ask)
    TextView detailOrderAsk;
    @InjectView(R.id.freight_desc)
    RelativeLayout freightDesc;
    @InjectView(R.id.out_name)
    TextView outName;
    @InjectView(R.id.out_phone_num)
    TextView outPhoneNum;
    @InjectView(R.id.in_name)
    TextView inName;
    @InjectView(R.id.in_phone_num)
    TextView inPhoneNum;
    @InjectView(R.id.detail_order_cost)
    TextView detailOrderCost;
    @InjectView(R.id.detail_order_paytype)
    TextView detailOrderPaytype;
    @InjectView(R.id.remarks_et)
    EditText remarksEt;
    @InjectView(R.id.help_tv)
    TextView helpTv;
    @InjectView(R.id.affirm_over)
    TextView affirmOver;
    @InjectView(R.id.flag_over)
    RelativeLayout flagOver;


    /**
     * Taken only from the "orderId" extra; if the extra is missing this stays null and is still
     * passed to the detail request.
     */
    private String orderId;
    /**
     * True, the default when the "checkWho" extra is absent, hides flagOver; false shows it.
     */
    private boolean flag_check = true;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_note_desc);
        // Must follow setContentView so the ids can be found in the inflated layout; it also
        // attaches callPhone to the shipper number.
        ButterKnife.inject(this);
        intent = getIntent();
        if (intent != null) {
            orderId = intent.getStringExtra("orderId");
            // Example: launching with checkWho=false takes the else branch below and makes
            // flagOver visible.
            flag_check = intent.getBooleanExtra("checkWho", true);
            if (flag_check == true) {
                flagOver.setVisibility(View.GONE);
            } else {
                flagOver.setVisibility(View.VISIBLE);
            }
            getData();
        } else {
            // Without an intent no data is requested and the screen closes.
            finish();
        }
        // Attached whether or not data loads, so rtMainMenu always works as a back button.
        rtMainMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }


    /**
     * 拨打电话
     *
     * @param view 被点击的号码控件
     */
    @SuppressWarnings("MissingPermission")
    @OnClick(R.id.out_phone_num)
    public void callPhone(View view) {
        // phone stays empty for any view id other than out_phone_num.
        String phone = "";
        switch (view.getId()) {
            case R.id.out_phone_num:
                phone = outPhoneNum.getText().toString();
                break;
        }
        if (CommonUtils.isNull(phone)) {
            ToastUtils.showToastShort("号码为空");
            return;
        }
        // Example: a shown number 12345 becomes "tel:12345", which is parsed into the URI for
        // ACTION_CALL. ACTION_CALL places the call directly instead of opening the dialer.
        phone = "tel:" + phone;
        Intent dialPhone = new Intent(Intent.ACTION_CALL, Uri.parse(phone));
        // From Android 6.0, CALL_PHONE is a runtime permission that must be checked before the
        // call. On older versions it is granted at install, so the call starts right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0版本适配
            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {// 先检查是否已经获取权限
                // Only the permission is requested here and no call is placed, so the user taps
                // again after granting; permissionCallRequest identifies this request in the result.
                PermissionGen.with(mActivity)
                        .addRequestCode(LeftMenuFragPage.permissionCallRequest)
                        .permissions(Manifest.permission.CALL_PHONE)
                        .request();
            } else {
                mActivity.startActivity(dialPhone);
            }
        } else {
            mActivity.startActivity(dialPhone);
        }
    }

    /**
     * Loads the order in the background and fills the views when the reply arrives. A network
     * failure only shows a toast, and the fields keep their layout defaults.
     */
    public void getData() {
        Api.driverGetOrderDetail(orderId, new IOAuthCallBack() {
            @Override
            public void onError() {
                ToastUtils.showShortNetworkError();
            }

            @Override
            public void onResponse(String response) {
                // The reply is parsed into OrderNoteDescBean; if parsing yields null, nothing is
                // shown or changed.
                final OrderNoteDescBean bean = new Gson().fromJson(response, OrderNoteDescBean.class);
                if (null != bean) {
                    // The status code is compared as a string, so the JSON code is expected as
                    // "200" text.
                    if ("200".equals(bean.getCode())) {
                        final OrderNoteDescBean.DataBean data = bean.getData();
                        detailOrderId.setText(data.getOrder_id());
                        detailOrderFrom.setText(data.getStarting());
                        detailOrderTo.setText(data.getEnding());
                        detailOrderAsk.setText(data.getCar_require());
                        detailOrderCost.setText(data.getTotal_cost());
                        detailOrderPaytype.setText(data.getPayment());
                        outName.setText(data.getDeliver_name());
                        outPhoneNum.setText(data.getDeliver_phone());
                        inName.setText(data.getReceive_name());
                        inPhoneNum.setText(data.getReceive_phone());
                        remarksEt.setText(data.getStatement());
                        // A help value of "1" shows 是 (yes); any other value, including null,
                        // shows 否 (no).
                        helpTv.setText("1".equals(data.getHelp()) ? "是" : "否");
                        // Registered inside the success branch so the listener captures this
                        // reply's data. Each successful load replaces the listener with one bound
                        // to the newest data.
                        freightDesc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Passes the order's seven size and weight values to
                                // FreightDescActivity as extras under these keys.
                                Intent i = new Intent(OrderNoteDescActivity.this, FreightDescActivity.class);
                                i.putExtra("length", data.getLength());
                                i.putExtra("width", data.getWidth());
                                i.putExtra("height", data.getHeight());
                                i.putExtra("area", data.getArea());
                                i.putExtra("volume", data.getVolume());
                                i.putExtra("ton", data.getTon());
                                i.putExtra("square", data.getSquare());
                                startActivity(i);
                            }
                        });
                        affirmOver.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirms using the order id from the loaded reply rather than
                                // the orderId field from the intent.
                                Api.driverConfirmOrder(data.getOrder_id(), new IOAuthCallBack() {
                                    @Override
                                    public void onError() {
                                        ToastUtils.showShortNetworkError();
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        // The confirmation reply is parsed with the same bean
                                        // class and only its code is checked. Any reply other than
                                        // "200" leaves the screen open without a message.
                                        OrderNoteDescBean b = new Gson().fromJson(response, OrderNoteDescBean.class);
                                        if (b != null && "200".equals(b.getCode())) {
                                            finish();
                                        }
                                    }

                                });
                            }
                        });
                    } else if ("302".equals(bean.getCode())) {
                        // The toast says the account was signed in on another device. The user is
                        // then logged out through loginUtil.
                        ToastUtils.showToastLong("你的账号已在别的设备登录，你被迫下线了");
                        loginUtil.logout(OrderNoteDescActivity.this);
                    } else {
                        // Any other code shows the server's message text, posted through the
                        // UI-thread helper.
                        ToastUtils.showToastOnUiThreadLong(OrderNoteDescActivity.this, bean.getMessage());
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
