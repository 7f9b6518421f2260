/*
 * Shows one freight order's details to a driver and, from the same screen, runs order payment and
 * deposit payment. onCreate reads the order_id extra and posts a request built from the stored uid
 * and sec plus the current Unix time. It fills the injected views from the reply and wires the
 * detailRobOrder button through PayUtils.checkPermission, which leads either to order payment or
 * to the deposit dialogs. The deposit path runs showEnsureAlert, onClick on confirm,
 * showSelectPayType, then onClick on a pay type, and the Alipay result returns through mHandler.
 * Payment events posted on EventBus reach onEventMainThread, which uses the shared
 * Constant.FLAG_TYPE and the static unOrderId to decide whether to close the screen or cancel the
 * order.
 */
package com.peldavan.freightdriver.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.peldavan.freightdriver.Api;
import com.peldavan.freightdriver.Constant;
import com.peldavan.freightdriver.R;
import com.peldavan.freightdriver.application.BaseApplication;
import com.peldavan.freightdriver.bean.Driver2Bean;
import com.peldavan.freightdriver.bean.EventResult;
import com.peldavan.freightdriver.bean.LoginBean;
import com.peldavan.freightdriver.bean.OrderMessageBean;
import com.peldavan.freightdriver.bean.OrderResult;
import com.peldavan.freightdriver.bean.PayResult;
import com.peldavan.freightdriver.global.WebUrl;
import com.peldavan.freightdriver.global.loginUtil;
import com.peldavan.freightdriver.mInterface.IOAuthCallBack;
import com.peldavan.freightdriver.mInterface.IOnSuccess;
import com.peldavan.freightdriver.utils.CommonUtils;
import com.peldavan.freightdriver.utils.LogUtils;
import com.peldavan.freightdriver.utils.OkHttpUtil;
import com.peldavan.freightdriver.utils.PayUtils;
import com.peldavan.freightdriver.utils.SPUtils;
import com.peldavan.freightdriver.utils.ToastUtils;
import com.peldavan.freightdriver.utils.XMLUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情 book detail
 */
public class OrderMessageActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.rt_MainMenu)
    RelativeLayout rtMainMenu;

    @InjectView(R.id.title_tv)
    TextView titleTv;


    @InjectView(R.id.item_head)
    RelativeLayout itemHead;
    @InjectView(R.id.detail_rob_order)
    TextView detailRobOrder;


    @InjectView(R.id.local_relat)

     RelativeLayout localRelat;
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
    @InjectView(R.id.detail_order_cost)
     TextView detailOrderCost;
    @InjectView(R.id.detail_order_paytype)
     TextView detailOrderPaytype;
    @InjectView(R.id.remarks_et)
     EditText remarksEt;
    @InjectView(R.id.help_tv)
     TextView helpTv;

    public static OrderMessageActivity instance;
    /**
     * Static, so it is shared by every instance of this class. It is set to the loaded order's id
     * and is read by onEventMainThread to cancel that order when an order payment (FLAG_TYPE 1)
     * fails.
     */
    private  static  String unOrderId;

    /**
     * Deposit amount dialog built by showEnsureAlert; onClick dismisses it on cancel, or once a
     * non-blank amount is confirmed.
     */
    public AlertDialog ensureAlert;

    /**
     * Views inside the deposit dialog. They stay null until showEnsureAlert inflates the dialog,
     * which is why the confirm branch checks ensureMoney first.
     */
    EditText ensureMoney;
    TextView unsure;
    TextView confirm;
    /**
     * Pay-type dialog built by showSelectPayType; both of its rows route clicks back to this
     * activity's onClick.
     */
    public AlertDialog alertSelectPayType;
    LinearLayout payTypeWx;
    LinearLayout payTypeZfb;
    TextView needMoney;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordermessage);
        // Views must be bound before the click listeners and the response handler below touch
        // them.
        ButterKnife.inject(mActivity);
        // Registered here and unregistered in onDestroy, so payment events are delivered only
        // while this screen exists.
        EventBus.getDefault().register(this);
        instance=new OrderMessageActivity();
        rtMainMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        Intent intent=getIntent();

        if(intent!=null){
            // Request credentials come from stored preferences; empty strings are sent when
            // nothing is stored.
            String uid=SPUtils.getString("uid","");
            String sec=SPUtils.getString("sec","");
            long utime=CommonUtils.getUnixTime();
            String order_id=intent.getStringExtra("order_id");
            // Without an order_id extra nothing is requested: the detail views stay empty, and
            // only the back row gets a click handler.
            if(order_id==null){
                return ;
            }
            // Long.valueOf throws NumberFormatException when the extra is not a decimal number,
            // for example "12a".
            LoginBean bean=new LoginBean(uid,sec,utime+"",Long.valueOf(order_id));
            final String str=new Gson().toJson(bean);
            // The response handler captures data for the click handlers it installs, so those
            // handlers always act on the order loaded here.
            OkHttpUtil.setJson(mActivity, str, WebUrl.ORDER + "driverGetOrderBasicInfo", new IOAuthCallBack() {
                @Override
                public void onError() {
                    ToastUtils.showToastOnUiThreadShort(mActivity,"网络连接失败");
                }

                @Override
                public void onResponse(String response) {
                    System.out.println("response"+response);
                    OrderMessageBean bean=new Gson().fromJson(response,OrderMessageBean.class);
                    // Code "200" fills the screen. "302" means the account was signed in on
                    // another device, so the driver is logged out. Any other code shows the
                    // server's message.
                    if("200".equals(bean.getCode())){

                        final OrderMessageBean.DataBean data=bean.getData();
                        if(data!=null){
                            // Remembered for the failure path in onEventMainThread, which cancels
                            // this order when its payment fails.
                            unOrderId=data.getOrder_id();
                            detailOrderId.setText(data.getOrder_id());
                            detailOrderFrom.setText(data.getStarting());
                            detailOrderTo.setText(data.getEnding());
                            detailOrderAsk.setText(data.getCar_require());

                            detailOrderCost.setText(data.getTotal_cost());
                            detailOrderPaytype.setText(data.getPayment());
                            remarksEt.setText(data.getStatement());
                            // A help value of "1" shows 是 (yes) and any other value shows 否 (no);
                            // a null help value throws here.
                            helpTv.setText(data.getHelp().equals("1")?"是":"否");
                            detailRobOrder.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // checkPermission hands back the driver info as JSON. A
                                    // driver_auth value other than "1" only shows the under-review
                                    // toast. With auth "1", auth_money_check "2" opens the deposit
                                    // prompt, and any other value goes straight to order payment.
                                    // For example, auth 1 with check 2 prompts for the deposit,
                                    // while auth 1 with check 0 opens pay-type selection.
                                    PayUtils.checkPermission(mActivity, new IOnSuccess() {
                                        @Override
                                        public void loadComplete(String str) {
                                            if(str!=null){
                                                Driver2Bean b=null;
                                                try {
                                                    b = new Gson().fromJson(str, Driver2Bean.class);
                                                    if(b!=null&&b.getCode().equals("200")){
                                                        if(!b.getData().getDriver_auth().equals("1")){
                                                            ToastUtils.showToastShort("账号审核中");
                                                        }else {
                                                            if(b.getData().getAuth_money_check().equals("2")){
                                                                android.support.v7.app.AlertDialog.Builder builder=new android.support.v7.app.AlertDialog.Builder(mActivity);
                                                                builder.setMessage("当前保证金余额不足，是否前往缴纳保证金？");
                                                                builder.setPositiveButton("前往", new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                        ensureAlert=showEnsureAlert();
                                                                        ensureAlert.show();
                                                                    }
                                                                });
                                                                builder.setNegativeButton("取消",null);
                                                                builder.create().show();

                                                            }else {
                                                                // Marks the coming payment as an order payment, so
                                                                // onEventMainThread closes the screen on success and
                                                                // cancels unOrderId on failure.
                                                                Constant.FLAG_TYPE=1;
                                                                PayUtils.selectPayType(OrderMessageActivity.this,data.getOrder_id());
                                                            }

                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    // A JSON parse failure, or a null field read in the
                                                    // checks above, lands here and shows an
                                                    // unknown-error toast.
                                                    ToastUtils.showToastOnUiThreadLong(OrderMessageActivity.this,"未知异常");
                                                }

                                            }

                                        }
                                    });


                                }
                            });
                            freightDesc.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent i=new Intent(OrderMessageActivity.this, FreightDescActivity.class);
                                    // The cargo dimensions travel as extras, so
                                    // FreightDescActivity can show them without another request.
                                    i.putExtra("length",data.getLength() );
                                     i.putExtra("width",data.getWidth() );
                                     i.putExtra("height",data.getHeight() );
                                     i.putExtra("area",data.getArea() );
                                     i.putExtra("volume",data.getVolume() );
                                     i.putExtra("ton",data.getTon() );
                                     i.putExtra("square",data.getSquare() );
                                    startActivity(i);
                                }
                            });
                        }
                    }else if("302".equals(bean.getCode())){

                        ToastUtils.showToastLong("你的账号已在别的设备登录，你被迫下线了");
                        loginUtil.logout(OrderMessageActivity.this);
                    }else {
                        ToastUtils.showToastLong(bean.getMessage());
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 处理支付结果事件
     *
     * @param event
     */


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventResult event) {
        // Code 0 is treated as a success signal and is then confirmed by querying
        // MainActivity.order_noty_url. Every other code is handled as a failed payment.
        switch (event.getCode()) {
            case 0:
                OkHttpUtils
                        .get()
                        .url(MainActivity.order_noty_url)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtils.showShortNetworkError();
                            }

                            @Override
                            public void onResponse(String response, int id) {

                                // The XML reply is read into a map; a return_code of SUCCESS
                                // confirms the payment. After an order payment (FLAG_TYPE 1) the
                                // screen then closes; after a deposit it stays open. A reply
                                // without return_code throws at the equals call.
                                Map<String, String> result=XMLUtils.readStringXmlOut(response);
                                if(result.get("return_code").equals("SUCCESS")){
                                    ToastUtils.showToastOnUiThreadLong(OrderMessageActivity.this,"支付成功");
                                    if(Constant.FLAG_TYPE==1){
                                        finish();
                                    }
                                }else {
                                    // A failure toast appears only when the reply carries a
                                    // return_msg; otherwise the failure is silent.
                                    String resultMsg=result.get("return_msg");
                                    if(resultMsg!=null){
                                        ToastUtils.showToastOnUiThreadLong(OrderMessageActivity.this, "支付失败,原因:" + result.get("return_msg"));
                                    }
                                }
                            }
                        });
                break;
            default:
                // After a failed order payment, the pending order is cancelled on the server.
                // After a failed deposit payment, only a toast is shown.
                if(Constant.FLAG_TYPE==1){
                       if(unOrderId!=null){
                            // The first argument is null here, whereas the cancel call in mHandler
                            // passes this activity.
                            Api.cancelOrderForPay(null, unOrderId, new IOAuthCallBack() {
                                @Override
                                public void onError() {
                                        ToastUtils.showShortNetworkError();
                                }

                                @Override
                                public void onResponse(String response) {
                                    if (response != null) {

                                        OrderResult data = new Gson().fromJson(response, OrderResult.class);
                                        if (data != null) {
                                            // The failure toast appears only once the cancellation
                                            // returns 200; a 302 logs out, and any other code
                                            // shows nothing.
                                            if (data.getCode().equals("200")) {
                                                ToastUtils.showToastLong("支付失败");

                                            } else if (data.getCode().equals("302")) {
                                                ToastUtils.showToastLong("你的账号已在别的设备登录，你被迫下线了");
                                                loginUtil.logout(OrderMessageActivity.this);
                                            }
                                        }
                                    }
                                }
                            });
                        }
                }else {
                    ToastUtils.showToastLong("支付失败");
                }
                break;
        }

    }

    /**
     * Builds, but does not show, the deposit amount dialog. Each call replaces the stored
     * ensureMoney, unsure and confirm views, and both buttons report to this activity's onClick.
     */
    public AlertDialog showEnsureAlert(){
        AlertDialog.Builder b=new AlertDialog.Builder(this);
        View view=View.inflate(this,R.layout.dialog_ensure,null);
        ensureMoney=(EditText)view.findViewById(R.id.ensure_money);
        unsure=(TextView)view.findViewById(R.id.unsure);
        confirm=(TextView)view.findViewById(R.id.confirm);
        unsure.setOnClickListener(this);
        confirm.setOnClickListener(this);
        b.setView(view);
        return b.create();

    }

    /**
     * Handles clicks from both dialogs by view id, since both register this activity as their
     * listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.unsure:
                if(ensureAlert!=null){
                    ensureAlert.dismiss();
                }
                break;
            case R.id.confirm:
                if(ensureMoney!=null){
                    // FLAG_TYPE 2 marks the payment as a deposit, so a later failure event does
                    // not cancel unOrderId.
                    Constant.FLAG_TYPE=2;
                    String money=ensureMoney.getText().toString();
                    // Blank or whitespace-only input keeps the deposit dialog open and shows a
                    // toast instead.
                    if(money!=null&&money.trim().length()>0){
                        ensureAlert.dismiss();
                        // The parsed value is discarded; the call only makes non-integer text such
                        // as "12.5" throw NumberFormatException before the pay-type dialog is
                        // built.
                        Integer.parseInt(money);
                        alertSelectPayType=showSelectPayType(money);
                        if(alertSelectPayType!=null){
                            alertSelectPayType.show();
                        }
                    }else {
                        ToastUtils.showToastLong("请输入有效的保证金金额");
                    }
                }
                break;
            case R.id.pay_type_zfb:
                if(alertSelectPayType!=null){
                    alertSelectPayType.dismiss();
                }
                // The amount is read again from the deposit dialog, not from the text shown in the
                // pay-type dialog. Pay type 1 here and 2 in the other row are sent to the same
                // server call.
                Api.driverGetAuthForAliPay(Integer.parseInt(ensureMoney.getText().toString()), 1, new IOAuthCallBack() {
                    @Override
                    public void onError() {
                        ToastUtils.showShortNetworkError();
                    }

                    @Override
                    public void onResponse(String response) {
                        System.out.println("driverGetAuthForAliPay  response"+response);
                        OrderResult result = new Gson().fromJson(response, OrderResult.class);
                        if (result != null) {
                            if(result.getCode().equals("200")){

                            // PayUtils turns the server reply into the order string handed to the
                            // Alipay SDK.
                            final   String payinfo= PayUtils.payForAli(result);
                               Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        // PayTask.payV2 blocks until the user finishes in the
                                        // Alipay SDK, so it runs on a new thread. Its result map
                                        // reaches mHandler as message what 2, which is the deposit
                                        // branch.
                                        PayTask payTask = new PayTask(OrderMessageActivity.this);
                                        Map<String, String> result = payTask.payV2(payinfo, true);

                                        Message msg = new Message();
                                        msg.what = 2;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };

                                new Thread(payRunnable).start();

                            }else if (result.getCode().equals("302")){
                                ToastUtils.showToastLong("你的账号已在别的设备登录，你被迫下线了");
                                loginUtil.logout(OrderMessageActivity.this);
                            }else {
                                ToastUtils.showToastLong(result.getMessage());
                            }

                        }
                    }
                });

                break;
            case R.id.pay_type_wx:
                if(alertSelectPayType!=null){
                    alertSelectPayType.dismiss();
                }
                Api.driverGetAuthForAliPay(Integer.parseInt(ensureMoney.getText().toString()), 2, new IOAuthCallBack() {
                    @Override
                    public void onError() {
                        ToastUtils.showShortNetworkError();
                    }

                    @Override
                    public void onResponse(String response) {
                        OrderResult result = new Gson().fromJson(response, OrderResult.class);
                        if (result != null) {
                            if(result.getCode().equals("200")){
                                // On success, the server's data is passed together with the
                                // application-wide wxApi to Api.wxUnifyOrder; the outcome then
                                // arrives as an EventBus event.
                                Api.wxUnifyOrder(OrderMessageActivity.this,result.getData(), BaseApplication.wxApi);

                            }else if (result.getCode().equals("302")){
                                ToastUtils.showToastLong("你的账号已在别的设备登录，你被迫下线了");
                                loginUtil.logout(OrderMessageActivity.this);
                            }else {
                                ToastUtils.showToastLong(result.getMessage());
                            }

                        }
                    }
                });
        }

    }

    /**
     * Builds the pay-type dialog, showing the amount after a ￥ sign. Both rows call back into
     * onClick, which reads the amount from ensureMoney rather than from the money argument.
     */
    private AlertDialog showSelectPayType(String money){
        AlertDialog.Builder b=new AlertDialog.Builder(this);
        View view=View.inflate(this,R.layout.dialog_pay,null);
        payTypeWx=(LinearLayout)view.findViewById(R.id.pay_type_wx);
        payTypeZfb=(LinearLayout)view.findViewById(R.id.pay_type_zfb);
        needMoney=(TextView)view.findViewById(R.id.need_monoy);
        needMoney.setText("￥  "+ CommonUtils.nullToEmpty(money));
        payTypeWx.setOnClickListener(this);
        payTypeZfb.setOnClickListener(this);
        b.setView(view);
        return b.create();

    }


    /**
     * A no-argument Handler binds to the looper of the thread that creates it; for an activity
     * started by the system that is the main thread, so toasts can be shown here. It receives
     * results posted from the payment thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler= new Handler(){
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            // what 1 treats the map as an order payment and cancels the order named by its orderid
            // entry when the payment fails. what 2 is the deposit result sent by the Alipay
            // runnable.
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    Map<String,String> map = (Map<String, String>) msg.obj;
                    PayResult payResult = new PayResult(map);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // orderid is read straight from the result map. When it is absent, no
                    // cancellation is attempted and only a log line is written.
                    String orderid=map.get("orderid");
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(OrderMessageActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 支付未成功时取消该订单
                        if(orderid!=null){
                            Api.cancelOrderForPay(OrderMessageActivity.this, orderid, new IOAuthCallBack() {
                                @Override
                                public void onError() {
                                    ToastUtils.showShortNetworkError();

                                }

                                @Override
                                public void onResponse(String response) {
                                    // The failure toast is shown whatever the cancel response
                                    // contains, as long as the request itself completes.
                                    Toast.makeText(OrderMessageActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                                }
                            });

                        }else {
                            LogUtils.d("订单号无法获取");
                        }


                        }
                    break;
                }
                // Only resultStatus "9000" counts as success; any other status, including a
                // missing one, shows the failure toast.
                case 2:
                    // 保证金: the main screen reloads the user info when it is shown again.
                    if (TextUtils.equals(new PayResult((Map<String, String>) msg.obj).getResultStatus(), "9000")) {
                        ToastUtils.showToastLong("支付成功");
                    } else {
                        ToastUtils.showToastLong("支付失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so EventBus no longer holds or calls this
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
