/*
 * Runs the driver's main screen: a left sliding menu over a content frame that starts with
 * OrderingFrag, plus a bound UpLocalServer that is started once connected. Pushed JPushExOrder
 * events arrive through EventBus and open at most one new-order dialog at a time; grabbing an
 * order sets checkOrderId and Constant.FLAG_TYPE 1 before calling PayUtils.selectPayType. The
 * deposit dialogs set FLAG_TYPE 2 and pay either by Alipay on a worker thread, whose result comes
 * back through mHandler, or by WeChat, whose outcome arrives as an EventResult. Each resume
 * refreshes the driver profile into SPUtils, and calculate starts an AMap drive route that opens
 * RouteNaviActivity.
 */
package com.peldavan.freightdriver.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alipay.sdk.app.PayTask;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviStaticInfo;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.tbt.NaviStaticInfo;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.google.gson.Gson;
import com.peldavan.freightdriver.Api;
import com.peldavan.freightdriver.Constant;
import com.peldavan.freightdriver.R;
import com.peldavan.freightdriver.UpLocalServer;
import com.peldavan.freightdriver.application.BaseApplication;
import com.peldavan.freightdriver.bean.CBean;
import com.peldavan.freightdriver.bean.Driver2Bean;
import com.peldavan.freightdriver.bean.EventResult;
import com.peldavan.freightdriver.bean.JPushExOrder;
import com.peldavan.freightdriver.bean.NoyifyBean;
import com.peldavan.freightdriver.bean.OrderResult;
import com.peldavan.freightdriver.bean.PayResult;
import com.peldavan.freightdriver.bean.bzj;
import com.peldavan.freightdriver.fragment.LeftMenuFragment;
import com.peldavan.freightdriver.fragment.NotifyColumnFlag;
import com.peldavan.freightdriver.fragment.OrderingFrag;
import com.peldavan.freightdriver.global.loginUtil;
import com.peldavan.freightdriver.mInterface.IOAuthCallBack;
import com.peldavan.freightdriver.mInterface.LoadSuccess;
import com.peldavan.freightdriver.utils.ActivityUtils;
import com.peldavan.freightdriver.utils.CommonUtils;
import com.peldavan.freightdriver.utils.DialogHelper;
import com.peldavan.freightdriver.utils.GDErrorHandler;
import com.peldavan.freightdriver.utils.HearDialog;
import com.peldavan.freightdriver.utils.LogUtils;
import com.peldavan.freightdriver.utils.PayUtils;
import com.peldavan.freightdriver.utils.SPUtils;
import com.peldavan.freightdriver.utils.ToastUtils;
import com.peldavan.freightdriver.utils.XMLUtils;
import com.peldavan.freightdriver.view.slidemenu.lib.SlidingMenu;
import com.peldavan.freightdriver.view.slidemenu.lib.app.SlidingFragmentActivity;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import kr.co.namee.permissiongen.PermissionGen;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Is its own click listener for the deposit and pay-type dialogs and the AMapNaviListener
 * registered in initNavig; most navigation callbacks only print their name.
 */
public class MainActivity extends SlidingFragmentActivity implements View.OnClickListener, AMapNaviListener {
    /**
     * Filled by MainActivity$$ViewInjector when ButterKnife.inject runs in onCreate, so it is null
     * before that call.
     */
    @InjectView(R.id.main_content)
    FrameLayout mainContent;
    @InjectView(R.id.main_toolbar)
    public Toolbar mainToolbar;
    /**
     * Holds the transaction last begun by clickNotify or onSwitch; onSwitch acts only once this is
     * non-null.
     */
    public FragmentTransaction tra;
    public DialogHelper pay = new DialogHelper();

    /**
     * Read when EventResult code 0 arrives, as the URL of a GET whose XML reply carries
     * return_code and return_msg.
     */
    public static String order_noty_url;
    /**
     * Intent extra key read in init; when the extra is absent, flagCheck stays true.
     */
    public static String FLAGCHECKING = "checkStatus";
    /**
     * Static, so it outlives this instance; set when a pushed order is grabbed in inOrder, and
     * cancelled through Api.cancelOrderForPay when a payment fails while FLAG_TYPE is 1.
     */
    public static String checkOrderId;
    /**
     * Pay-type dialog built by showSelectPayType; both payment paths dismiss it before they send
     * their request.
     */
    public AlertDialog alertSelectPayType;
    /**
     * Created during construction on the main thread, so it uses that thread's looper and lets the
     * Alipay worker thread hand results to the UI. msg.obj must be a Map<String,String>, because
     * PayResult is built from it.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Read before PayResult is built so that a failed payment can cancel this
                    // order; when the entry is missing, only a toast is shown.
                    String orderid = (String) ((Map) msg.obj).get("orderid");
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo1 = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus1 = payResult.getResultStatus();
                    // Only status "9000" counts as success; every other status leads into the
                    // cancel branch.
                    if (TextUtils.equals(resultStatus1, "9000")) {
                        Toast.makeText(MainActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        if (orderid != null) {
                            Api.cancelOrderForPay(MainActivity.this, orderid, new IOAuthCallBack() {
                                @Override
                                public void onError() {
                                    ToastUtils.showShortNetworkError();
                                }

                                @Override
                                public void onResponse(String response) {
                                    Toast.makeText(MainActivity.this, "支付失败--支付宝失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            Toast.makeText(MainActivity.this, "订单为空", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;

                case 2: {

                    // Messages with what 2 are sent by the Alipay runnable in onClick for the
                    // deposit payment.
                    PayResult payResult2 = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo2 = payResult2.getResult();// 同步返回需要验证的信息
                    String resultStatus2 = payResult2.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus2, "9000")) {
                        // The profile is reloaded first, so the posted bzj event carries the new
                        // auth_money from SPUtils, or "0" when it is unset.
                        getUserInfo(new LoadSuccess() {
                            @Override
                            public void loadComplete() {
                                EventBus.getDefault().post(new bzj(SPUtils.getString("auth_money", "0")));
                            }
                        });
                        ToastUtils.showToastLong("支付成功");
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        ToastUtils.showToastLong("支付失败");
                    }
                }
                break;
                default:
                    break;
            }
        }
    };


    /**
     * ButterKnife.inject must come before init, which uses mainToolbar. initNavig runs last, and
     * onDestroy later relies on its mAMapNavi to remove the listener.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setContentView(R.layout.activity_main);
        ButterKnife.inject(this);

        initSlideMenu();

        init();

        EventBus.getDefault().register(this);

        // BIND_AUTO_CREATE creates the service if needed, and start is called in
        // onServiceConnected. onDestroy unbinds through the same connection object.
        Intent bindIntent = new Intent(this, UpLocalServer.class);
        bindService(bindIntent, connection, Context.BIND_AUTO_CREATE);
        // From API 23 location is granted at runtime; the bound service follows it once granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            PermissionGen.with(this)
                    .addRequestCode(permissionLocationRequest)
                    .permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .request();
        }

        initNavig();

    }

    /**
     * Sets the behind view to menu_frame_left and fills menu_frame with a LeftMenuFragment. That
     * same fragment instance is refreshed through setData each time the menu opens.
     */
    private void initSlideMenu() {
        final LeftMenuFragment leftMenuFragment = new LeftMenuFragment();
        setBehindContentView(R.layout.menu_frame_left);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.menu_frame, leftMenuFragment)
                .commit();
        SlidingMenu menu = getSlidingMenu();
        menu.setMode(SlidingMenu.LEFT);
        menu.setShadowWidthRes(R.dimen.shadow_width);
        menu.setShadowDrawable(R.drawable.shadow);
        menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu.setFadeDegree(0.35f);
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        menu.setBehindScrollScale(0);
        menu.setSecondaryShadowDrawable(R.drawable.shadowright);


        menu.setOnOpenListener(new SlidingMenu.OnOpenListener() {
            @Override
            public void onOpen() {
                leftMenuFragment.setData();
            }
        });
    }

    /**
     * Shows a new-order dialog when the launching intent carries an "order" bundle, then adds
     * OrderingFrag to main_content and hides the toolbar; flagCheck keeps its default true if the
     * extra is absent.
     */
    public void init() {

        if (getIntent() != null) {
            getData(getIntent().getBundleExtra("order"));
            flagCheck = getIntent().getBooleanExtra(FLAGCHECKING, true);
        }
        getSupportFragmentManager().beginTransaction().add(R.id.main_content, new OrderingFrag()).commit();
        setToolBarDisplay(false);
        // The toolbar starts hidden, so this tap-to-toggle listener only takes effect after
        // setToolBarDisplay(true) is called.
        if (mainToolbar != null) {
            mainToolbar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle();
                }
            });
        }
    }

    /**
     * flag is unboxed, so it must be non-null; the null check only covers a toolbar that was not
     * injected.
     */
    public void setToolBarDisplay(Boolean flag) {
        if (mainToolbar != null) {
            if (flag) {
                mainToolbar.setVisibility(View.VISIBLE);
            } else {
                mainToolbar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Time of the last back press that showed the exit hint; the starting value 0 makes the first
     * press always show it.
     */
    private long exitTime = 0;

    @Override
    public void onBackPressed() {
        // An open menu takes the back press first, so only presses on the content count toward
        // exiting.
        if (getSlidingMenu().isMenuShowing()) {
            getSlidingMenu().showContent();
        } else {
            // Example: a press at t=10000 ms shows the hint and stores 10000. A second press at
            // 11500 ms falls within 2000 ms and exits, while one at 12500 ms shows the hint again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showToastOnUiThreadLong(this, "再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                // System.exit ends the whole process, not only this activity.
                System.exit(0);
            }
        }
    }

    /**
     * Reloads the profile on every resume and posts NoyifyBean("a") only after the values have
     * been saved to SPUtils, so subscribers read fresh data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        getUserInfo(new LoadSuccess() {
            @Override
            public void loadComplete() {
                EventBus.getDefault().post(new NoyifyBean("a"));
            }
        });

    }


    /**
     * Does nothing for a null bundle or a missing "order" parcelable. Unlike inOrder, grabbing
     * here sets neither checkOrderId nor FLAG_TYPE and does not touch pushCount.
     */
    public void getData(Bundle bundle) {
        if (bundle != null) {
            final JPushExOrder order = bundle.getParcelable("order");
            if (order != null) {

                HearDialog.Builder dialog = new HearDialog.Builder(this);
                dialog.setTitleTv("新订单");
                dialog.setShowTimeTv(CommonUtils.nullToEmpty(order.c_time + ""));
                dialog.setStartTv(CommonUtils.nullToEmpty(order.starting));
                dialog.setDestinationTv(CommonUtils.nullToEmpty(order.ending));
                dialog.setHintCostTv("需要支付费用￥" + CommonUtils.nullToEmpty(order.platform_cost) + "元");
                dialog.setShowMoneyTv("￥" + CommonUtils.nullToEmpty(order.total_cost) + "元");
                dialog.setPositiveButton("抢单", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PayUtils.selectPayType(MainActivity.this, order.order_id);
                    }
                });
                dialog.setNegativeButton("订单详情", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(MainActivity.this, OrderMessageActivity.class);
                        intent.putExtra("order_id", order.order_id);
                        startActivity(intent);
                        ActivityUtils.jump2Next(MainActivity.this);
                    }
                });
                dialog.create().show();
            }
        }
    }


    /**
     * Undoes onCreate's registrations: EventBus, the UpLocalServer binding, and this listener on
     * the AMapNavi instance from getInstance, so none of them keep calling into a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unbindService(connection);
        mAMapNavi.removeAMapNaviListener(this);
    }

    /**
     * Request code passed to PermissionGen in onCreate and matched in onRequestPermissionsResult.
     */
    public final static int permissionLocationRequest = 40002;
    /**
     * Set in onServiceConnected and null until the bind completes, so a permission result that
     * arrives earlier skips the start call here.
     */
    private UpLocalServer localServer;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionLocationRequest && localServer != null) {
            localServer.start();
        }
    }

    /**
     * onServiceConnected casts the binder to UpLocalServer.MyBinder, stores the service and starts
     * it at once; start may therefore run again after the permission result.
     */
    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            UpLocalServer.MyBinder binder = (UpLocalServer.MyBinder) service;
            UpLocalServer bindService = binder.getService();
            localServer = bindService;
            bindService.start();
        }
    };


    /**
     * Fetches the driver profile and copies each field into SPUtils as strings, with nulls stored
     * as empty strings. callback runs only when the code is "200" and data is non-null; code "302"
     * logs the driver out, and any other reply is only logged. The try covers only issuing the
     * request, not the later onResponse.
     */
    public void getUserInfo(final LoadSuccess callback) {
        try {
            Api.getUserInfo(null, new IOAuthCallBack() {
                @Override
                public void onError() {
                    ToastUtils.showShortNetworkError();
                }

                @Override
                public void onResponse(String response) {
                    Driver2Bean bean = new Gson().fromJson(response, Driver2Bean.class);
                    if (bean != null && bean.getCode().equals("200")) {
                        Driver2Bean.DataBean d = bean.getData();
                        if (d != null) {
                            SPUtils.setString("img", CommonUtils.nullToEmpty(d.getImg()));
                            // The display name falls back to the contact phone when the nickname
                            // is null or empty.
                            if (d.getNickname() == null || d.getNickname().length() < 1) {
                                SPUtils.setString("nickname", CommonUtils.nullToEmpty(CommonUtils.nullToEmpty(d.getContact_phone())));
                            } else {
                                SPUtils.setString("nickname", CommonUtils.nullToEmpty(CommonUtils.nullToEmpty(d.getNickname())));
                            }
                            SPUtils.setString("driver_auth", CommonUtils.nullToEmpty(d.getDriver_auth()));
                            SPUtils.setString("contact_phone", CommonUtils.nullToEmpty(d.getContact_phone()));
                            SPUtils.setString("car_type", CommonUtils.nullToEmpty(d.getCar_type()));
                            SPUtils.setString("car_plate", CommonUtils.nullToEmpty(d.getCar_plate()));
                            SPUtils.setString("identity_front_imidentity_front_imgg", CommonUtils.nullToEmpty(d.getIdentity_front_img()));
                            SPUtils.setString("driving_license_front_img", CommonUtils.nullToEmpty(d.getDriving_license_front_img()));
                            SPUtils.setString("vehicle_license_front_img", CommonUtils.nullToEmpty(d.getVehicle_license_front_img()));
                            SPUtils.setString("listening", CommonUtils.nullToEmpty(d.getListening()));
                            SPUtils.setString("auth_money", CommonUtils.nullToEmpty(d.getAuth_money()));
                            // Both "auth_money" and "ensure" are written from getAuth_money, so
                            // they hold the same value.
                            SPUtils.setString("ensure", CommonUtils.nullToEmpty(d.getAuth_money()));
                            if (callback != null) {
                                callback.loadComplete();
                            }
                        }
                    } else {
                        if (bean != null && "302".equals(bean.getCode())) {
                            ToastUtils.showToastLong("你的账号已在别的设备登录，你被迫下线了");
                            loginUtil.logout(MainActivity.this);
                        } else {
                            LogUtils.d("获取用户信息失败" + response);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean flagCheck = true;
    /**
     * Changed by inOrder, which is reached from the MAIN-mode subscriber, and by the dialog
     * callbacks, all of which run on the main thread.
     */
    private long pushCount = 0;

    /**
     * Rule for incoming orders: pushCount counts pushes that arrive while a new-order dialog may be
     * open, and only the push that brings it to 1 shows a dialog. Later pushes are dropped until
     * grab, details or cancel resets pushCount to 0. Example: three pushes while a dialog is open leave
     * pushCount at 3 and show nothing more; after cancel, the next push shows.
     */
    public void inOrder(final JPushExOrder order) {

        if (order != null) {
            pushCount++;
            if (pushCount == 1) {
                final HearDialog.Builder dialog = new HearDialog.Builder(this);
                dialog.setTitleTv("新订单");
                dialog.setShowTimeTv(CommonUtils.nullToEmpty(order.c_time + ""));
                dialog.setStartTv(CommonUtils.nullToEmpty(order.starting));
                dialog.setDestinationTv(CommonUtils.nullToEmpty(order.ending));
                dialog.setHintCostTv("需要支付费用￥" + CommonUtils.nullToEmpty(order.platform_cost) + "元");
                dialog.setShowMoneyTv("￥" + CommonUtils.nullToEmpty(order.total_cost) + "元");
                dialog.setPositiveButton("抢单", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stored before selectPayType so that a failed payment in
                        // onEventMainThread(EventResult) can cancel this order; FLAG_TYPE 1 marks
                        // the payment as an order grab rather than a deposit.
                        checkOrderId = order.order_id;
                        Constant.FLAG_TYPE = 1;

                        PayUtils.selectPayType(MainActivity.this, checkOrderId);
                        pushCount = 0;
                    }
                });
                dialog.setNegativeButton("订单详情", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(MainActivity.this, OrderMessageActivity.class);
                        intent.putExtra("order_id", order.order_id);

                        startActivity(intent);
                        ActivityUtils.jump2Next(MainActivity.this);
                        pushCount = 0;
                    }
                });
                // The dialog is kept in orderDialog so that EventResult code 0 can close it.
                orderDialog = dialog.create();
                // Cancelling by back press or by touching outside resets the counter, so the next
                // push shows a dialog again.
                orderDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        pushCount = 0;
                    }
                });
                orderDialog.show();

            }
        }
    }

    /**
     * Last dialog created by inOrder; EventResult code 0 dismisses it.
     */
    private HearDialog orderDialog;

    /**
     * Deposit-amount dialog. The confirm and unsure clicks dismiss it, so it must be assigned,
     * from showEnsureAlert, before those clicks arrive.
     */
    public AlertDialog ensureAlert;
    /**
     * Views of the two dialogs, reassigned each time showEnsureAlert or showSelectPayType runs;
     * both pay handlers read the amount from ensureMoney.
     */
    EditText ensureMoney;
    TextView confirm, unsure;
    LinearLayout payTypeWx, payTypeZfb;
    TextView needMoney;

    /**
     * Replaces the content with NotifyColumnFlag and keeps the transaction in tra, which lets
     * later CBean events act.
     */
    public void clickNotify() {
        tra = getSupportFragmentManager().beginTransaction();
        tra.replace(R.id.main_content, new NotifyColumnFlag()).commit();
    }

    /**
     * Builds but does not show the deposit dialog; its confirm and unsure views route to this
     * activity's onClick.
     */
    public AlertDialog showEnsureAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_ensure, null);
        ensureMoney = (EditText) view.findViewById(R.id.ensure_money);
        unsure = (TextView) view.findViewById(R.id.unsure);
        confirm = (TextView) view.findViewById(R.id.confirm);
        unsure.setOnClickListener(this);
        confirm.setOnClickListener(this);
        builder.setView(view);
        return builder.create();
    }

    /**
     * Extra "cccc" equal to "cccc" opens LoginActivity and finishes this activity, and two other
     * recognised values do nothing. An intent without that extra sets driver_auth to "3" and posts
     * NoyifyBean("3").
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {

            if (intent.getStringExtra("cccc") != null) {
                if (intent.getStringExtra("cccc").equals("cccc")) {
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                } else if (intent.getStringExtra("cccc").equals("公告栏")) {

                } else if (intent.getStringExtra("cccc").equals("接单")) {


                }
            } else {
                SPUtils.setString("driver_auth", "3");
                EventBus.getDefault().post(new NoyifyBean("3"));


            }
        }
    }

    /**
     * Handles clicks from both dialogs. unsure closes the deposit dialog, confirm checks the
     * amount and opens the pay-type dialog, and the two pay-type rows start Alipay or WeChat
     * payment of the amount still held in ensureMoney.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.unsure:
                if (ensureAlert != null) {
                    ensureAlert.dismiss();
                }
                break;
            case R.id.confirm:
                if (ensureMoney != null) {
                    // FLAG_TYPE 2 marks the next payment as a deposit, so a failed WeChat result
                    // shows a toast instead of cancelling checkOrderId.
                    Constant.FLAG_TYPE = 2;
                    String money = ensureMoney.getText().toString();
                    // Only blank or whitespace-only input is refused; otherwise the typed text is
                    // passed to showSelectPayType for display.
                    if (money != null && !(money.trim().length() <= 0)) {

                        ensureAlert.dismiss();
                        int ensure = Integer.parseInt(money);
                        // The pay-type dialog is shown at once and kept in alertSelectPayType so
                        // that either payment path can dismiss it.
                        alertSelectPayType = showSelectPayType(money);
                        if (alertSelectPayType != null) {
                            alertSelectPayType.show();
                        }
                    } else {
                        ToastUtils.showToastLong("请输入有效的保证金金额");

                    }
                }

                break;
            case R.id.pay_type_zfb:
                if (alertSelectPayType != null) {
                    alertSelectPayType.dismiss();
                }
                //支付宝支付
                Api.driverGetAuthForAliPay(Integer.parseInt(ensureMoney.getText().toString()), 1, new IOAuthCallBack() {
                    @Override
                    public void onError() {
                        ToastUtils.showShortNetworkError();
                    }

                    @Override
                    public void onResponse(String response) {
                        System.out.println("driverGetAuthForAliPay  response" + response);
                        final OrderResult result = new Gson().fromJson(response, OrderResult.class);
                        //访问成功
                        if (result != null && result.getCode().equals("200")) {
                            final String payinfo = PayUtils.payForAli(result);
                            // payV2 blocks until the payment screen returns, so it runs on a new
                            // thread, and its result map goes back through mHandler with what 2.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask payTask = new PayTask(MainActivity.this);
                                    Map<String, String> result = payTask.payV2(payinfo, true);

                                    Message msg = new Message();
                                    msg.what = 2;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            //开启新线程
                            new Thread(payRunnable).start();
                        } else if (result != null && "302".equals(result.getCode())) {
                            ToastUtils.showToastLong("你的账号已在别的设备登录，你被迫下线了");
                            loginUtil.logout(MainActivity.this);
                        }
                    }
                });

                break;
            case R.id.pay_type_wx:
                wxpay(payTypeWx);

                break;
        }
    }

    /**
     * Disables the tapped row while the request is in flight and re-enables it on every outcome:
     * WeChat not installed, network error or any reply. Code "200" hands the order data to
     * Api.wxUnifyOrder, "302" logs out, and any other code shows the server message.
     */
    private void wxpay(final LinearLayout ll) {
        ll.setEnabled(false);
        if (alertSelectPayType != null) {
            alertSelectPayType.dismiss();
        }
        if (!(CommonUtils.isWeixinAvailable(BaseApplication.getApplication()))) {
            ToastUtils.showToastLong("没有安装微信");
            ll.setEnabled(true);
        } else {
            //微信支付
            Api.driverGetAuthForAliPay(Integer.parseInt(ensureMoney.getText().toString()), 2, new IOAuthCallBack() {
                @Override
                public void onError() {
                    ToastUtils.showShortNetworkError();
                    ll.setEnabled(true);
                }

                @Override
                public void onResponse(String response) {
                    ll.setEnabled(true);
                    // The row is re-enabled before these early returns, so a null reply or a null
                    // parse result still leaves it usable.
                    if (response == null) return;
                    OrderResult result = new Gson().fromJson(response, OrderResult.class);
                    if (result == null) return;
                    if (result.getCode().equals("200")) {
                        Api.wxUnifyOrder(MainActivity.this, result.getData(), BaseApplication.wxApi);
                    } else {
                        if ("302".equals(result.getCode())) {
                            ToastUtils.showToastLong("你的账号已在别的设备登录，你被迫下线了");
                            loginUtil.logout(MainActivity.this);
                        } else {
                            ToastUtils.showToastOnUiThreadLong(MainActivity.this, result.getMessage());
                        }
                    }

                }
            });
        }
    }

    /**
     * Builds the pay-type dialog showing money with a currency prefix. Both rows route to onClick,
     * and their views are kept in fields that onClick and wxpay read.
     */
    private AlertDialog showSelectPayType(String money) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_pay, null);
        payTypeWx = (LinearLayout) view.findViewById(R.id.pay_type_wx);
        payTypeZfb = (LinearLayout) view.findViewById(R.id.pay_type_zfb);
        needMoney = (TextView) view.findViewById(R.id.need_monoy);
        needMoney.setText("￥  " + CommonUtils.nullToEmpty(money));
        payTypeWx.setOnClickListener(this);
        payTypeZfb.setOnClickListener(this);
        builder.setView(view);
        return builder.create();
    }

    /**
     * EventBus MAIN mode delivers pushed orders on the UI thread, so inOrder can build dialogs and
     * change pushCount directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final JPushExOrder order) {
        inOrder(order);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitch(CBean bean) {
        // The CBean event is ignored until clickNotify has created tra. A committed transaction
        // can't be committed again, so each event begins a new one.
        if (tra != null) {
            tra = getSupportFragmentManager().beginTransaction();
            tra.replace(R.id.main_content, new NotifyColumnFlag()).commit();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    /**
     * Code 0 closes any open order dialog and queries order_noty_url for an XML result. On
     * return_code SUCCESS the profile is refreshed; otherwise a non-null return_msg is shown, and
     * for a grab (FLAG_TYPE 1) checkOrderId is cancelled. Every other code counts as a failure:
     * for a grab it cancels checkOrderId and shows a toast once the server answers "200", and for
     * a deposit it shows a toast at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventResult event) {
        switch (event.getCode()) {
            case 0:
                if (orderDialog != null) {
                    orderDialog.dismiss();
                }
                OkHttpUtils.get().url(order_noty_url).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.showShortNetworkError();
                    }

                    @Override
                    public void onResponse(String response, int i) {

                        Map<String, String> xml = XMLUtils.readStringXmlOut(response);
                        if (xml.get("return_code").equals("SUCCESS")) {
                            //支付成功刷新余额

                            ToastUtils.showToastOnUiThreadLong(MainActivity.this, "支付成功");
                            getUserInfo(null);
                        } else {
                            String resultMsg = xml.get("return_msg");
                            if (resultMsg != null) {
                                ToastUtils.showToastOnUiThreadLong(MainActivity.this, "支付失败,原因:" + xml.get("return_msg"));
                                if (Constant.FLAG_TYPE == 1 && checkOrderId != null) {
                                    Api.cancelOrderForPay(null, checkOrderId, new IOAuthCallBack() {
                                        @Override
                                        public void onError() {
                                            ToastUtils.showShortNetworkError();
                                        }

                                        @Override
                                        public void onResponse(String response) {
                                            if (response != null) {
                                                OrderResult data = new Gson().fromJson(response, OrderResult.class);
                                                if (data != null && data.getCode().equals("200")) {
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                });


                break;
            //微信支付订单失败
            default:
                if (Constant.FLAG_TYPE == 1) {
                    //接单
                    if (checkOrderId != null) {
                        Api.cancelOrderForPay(null, checkOrderId, new IOAuthCallBack() {
                            @Override
                            public void onError() {
                                ToastUtils.showShortNetworkError();
                            }

                            @Override
                            public void onResponse(String response) {
                                if (response != null) {
                                    OrderResult data = new Gson().fromJson(response, OrderResult.class);
                                    if (data != null && data.getCode().equals("200")) {
                                        //  支付失败
                                        ToastUtils.showToastLong("支付失败");

                                    }
                                }
                            }
                        });
                    }
                } else {
                    ToastUtils.showToastLong("支付失败");

                }

                break;
        }

    }


    //************************转语音导航**************************

    private AMapNavi mAMapNavi;

    /**
     * Registers this activity on the AMapNavi instance from getInstance; calculate and the route
     * callbacks rely on this call having run in onCreate.
     */
    private void initNavig() {
        mAMapNavi = AMapNavi.getInstance(BaseApplication.getApplication());
        mAMapNavi.addAMapNaviListener(this);
    }

    /**
     * The route lists are cleared and refilled on every calculate call.
     */
    private List<NaviLatLng> startList = new ArrayList<NaviLatLng>();
    private List<NaviLatLng> wayList = new ArrayList<NaviLatLng>();
    private List<NaviLatLng> endList = new ArrayList<NaviLatLng>();
    /**
     * Progress dialog shown by calculate. It is closed by onStartNavi, by onCalculateRouteFailure
     * or by a negative strategy; onCalculateRouteSuccess leaves it open.
     */
    private DialogHelper navigDialog = new DialogHelper();

    /**
     * 开始计算路线
     */
    public void calculate(NaviLatLng middle, NaviLatLng end) {

        navigDialog.showProgressDialog(this, "导航模块加载中...", false);
        startList.clear();
        endList.clear();
        wayList.clear();

        // The current position is used only when both BaseApplication coordinates are non-zero,
        // and then middle becomes a waypoint. Example: with cLat 0.0 the start is middle, the end
        // is end, and there are no waypoints.
        if ((BaseApplication.cLat != 0.0 && BaseApplication.cLng != 0.0)) {
            startList.add(new NaviLatLng(BaseApplication.cLat, BaseApplication.cLng));
            wayList.add(middle);
            endList.add(end);
        } else {
            startList.add(middle);
            endList.add(end);
        }

        // If strategyConvert throws, the dialog is closed and strategyFlag stays 0, which still
        // passes the >= 0 check below.
        int strategyFlag = 0;
        try {
            strategyFlag = mAMapNavi.strategyConvert(false, false, false, true, false);
        } catch (Exception e) {
            e.printStackTrace();
            navigDialog.dismissProgressDialog(this);
        }
        //设置算路参数
        if (strategyFlag >= 0) {
            mAMapNavi.calculateDriveRoute(startList, endList, wayList, strategyFlag);
        } else {
            navigDialog.dismissProgressDialog(this);
            ToastUtils.showToastOnUiThreadShort(this, "获取不到合适的导航路线");
        }
    }

    /**
     * The initialisation results are only printed.
     */
    @Override
    public void onInitNaviFailure() {
        System.out.println("初始化失败");
    }

    @Override
    public void onInitNaviSuccess() {
        System.out.println("初始化成功");
    }

    /**
     * Closes the loading dialog and starts GPS once navigation begins.
     */
    @Override
    public void onStartNavi(int i) {
        navigDialog.dismissProgressDialog(this);
        mAMapNavi.startGPS();
    }

    /**
     * This and the following listener callbacks only print their name or do nothing; they exist
     * because AMapNaviListener declares them.
     */
    @Override
    public void onTrafficStatusUpdate() {
        System.out.println("onTrafficStatusUpdate");
    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
        System.out.println("onLocationChange");
    }

    @Override
    public void onGetNavigationText(int i, String s) {
        System.out.println("onGetNavigationText");
    }

    @Override
    public void onEndEmulatorNavi() {
        System.out.println("onEndEmulatorNavi");
    }

    @Override
    public void onArriveDestination() {
        System.out.println("onArriveDestination");
    }

    /**
     * Opens RouteNaviActivity with the extra "gps" set to true; no route data is put in the
     * intent.
     */
    @Override
    public void onCalculateRouteSuccess() {
        Intent gpsintent = new Intent(this, RouteNaviActivity.class);
        gpsintent.putExtra("gps", true);
        startActivity(gpsintent);
    }

    /**
     * Shows the text that GDErrorHandler.errorCode gives for the failure code; the "" prefix turns
     * its result into a String.
     */
    @Override
    public void onCalculateRouteFailure(int i) {
        navigDialog.dismissProgressDialog(this);
        ToastUtils.showToastLong("" + GDErrorHandler.errorCode(i));
    }

    @Override
    public void onReCalculateRouteForYaw() {
        System.out.println("onReCalculateRouteForYaw");
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
        System.out.println("onReCalculateRouteForTrafficJam");
    }

    @Override
    public void onArrivedWayPoint(int i) {
        System.out.println("onReCalculateRouteForTrafficJam");
    }

    @Override
    public void onGpsOpenStatus(boolean b) {
        System.out.println("onGpsOpenStatus");
    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {
        System.out.println("onNaviInfoUpdated");
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        System.out.println("onNaviInfoUpdate");
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {
        System.out.println("OnUpdateTrafficFacility");
    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {
        System.out.println("OnUpdateTrafficFacility");
    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

        System.out.println("showLaneInfo");

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void onCalculateMultipleRoutesSuccess(int[] ints) {
        System.out.println("onCalculateMultipleRoutesSuccess");
    }

    @Override
    public void notifyParallelRoad(int i) {
        System.out.println("notifyParallelRoad");
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {
        System.out.println("OnUpdateTrafficFacility");
    }

    /**
     * Both destination-arrival overloads, like the cross and lane hooks above, are left empty.
     */
    @Override
    public void onArriveDestination(NaviStaticInfo naviStaticInfo) {

    }

    @Override
    public void onArriveDestination(AMapNaviStaticInfo aMapNaviStaticInfo) {

    }

    /**
     * Aimless-mode statistics and congestion updates are only printed.
     */
    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {
        System.out.println("updateAimlessModeStatistics");
    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {
        System.out.println("updateAimlessModeCongestionInfo");
    }
}
