package com.peldavan.freightdriver.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.peldavan.freightdriver.Api;
import com.peldavan.freightdriver.R;
import com.peldavan.freightdriver.activity.MainActivity;
import com.peldavan.freightdriver.activity.OrderMessageActivity;
import com.peldavan.freightdriver.application.BaseApplication;
import com.peldavan.freightdriver.bean.OrderResult;
import com.peldavan.freightdriver.global.loginUtil;
import com.peldavan.freightdriver.mInterface.IOAuthCallBack;
import com.peldavan.freightdriver.mInterface.IOnSuccess;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付工具: paying the platform fee of a grabbed order.
 */
public class PayUtils {

    private static final int PAY_ALI = 1;
    private static final int PAY_WX = 2;

    /**
     * Shows the pay-type dialog for the platform fee of the order. Alipay: the order is reserved
     * (order/driverRobOrder), PayTask runs on its own thread and its result map, with "orderid"
     * added, goes to the activity's mHandler as what 1. WeChat: when WeChat is installed, the order
     * is reserved and the pay data handed to WeChat through Api.wxUnifyOrder.
     */
    public static void selectPayType(final Activity activity, final String orderId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = View.inflate(activity, R.layout.dialog_pay, null);
        LinearLayout payTypeWx = (LinearLayout) view.findViewById(R.id.pay_type_wx);
        LinearLayout payTypeZfb = (LinearLayout) view.findViewById(R.id.pay_type_zfb);
        TextView needMoney = (TextView) view.findViewById(R.id.need_monoy);
        // The fee of the order is not known here; the new-order dialog has shown it.
        needMoney.setVisibility(View.GONE);
        builder.setView(view);
        final AlertDialog dialog = builder.create();

        payTypeZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                robOrder(activity, orderId, PAY_ALI, new IOnSuccess() {
                    @Override
                    public void loadComplete(String response) {
                        final String payInfo = payForAli(new Gson().fromJson(response, OrderResult.class));
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                PayTask payTask = new PayTask(activity);
                                Map<String, String> map = new HashMap<String, String>(payTask.payV2(payInfo, true));
                                map.put("orderid", orderId);
                                Handler handler = getHandler(activity);
                                if (handler != null) {
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = map;
                                    handler.sendMessage(msg);
                                }
                            }
                        }).start();
                    }
                });
            }
        });

        payTypeWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (!CommonUtils.isWeixinAvailable(BaseApplication.getApplication())) {
                    ToastUtils.showToastLong("没有安装微信");
                    return;
                }
                robOrder(activity, orderId, PAY_WX, new IOnSuccess() {
                    @Override
                    public void loadComplete(String response) {
                        Api.wxUnifyOrder(activity, new Gson().fromJson(response, OrderResult.class).getData(), BaseApplication.wxApi);
                    }
                });
            }
        });

        dialog.show();
    }

    /**
     * @return the signed Alipay order string of the pay data, what PayTask.payV2 takes
     */
    public static String payForAli(OrderResult result) {
        if (result == null || result.getData() == null) {
            return "";
        }
        return CommonUtils.nullToEmpty(result.getData().getOrder_info());
    }

    /**
     * Asks for the driver's user info (driver/getUserInfo) and hands the response, a
     * Driver2Bean's JSON, to onSuccess; null when the request failed.
     */
    public static void checkPermission(Activity activity, final IOnSuccess onSuccess) {
        Api.getUserInfo(activity, new IOAuthCallBack() {
            @Override
            public void onError() {
                ToastUtils.showShortNetworkError();
                onSuccess.loadComplete(null);
            }

            @Override
            public void onResponse(String response) {
                onSuccess.loadComplete(response);
            }
        });
    }

    /**
     * Reserves the order (order/driverRobOrder) with the pay type. On "200" the response (the pay
     * data) goes to onReserved; "302" logs out, another code shows the message.
     */
    private static void robOrder(final Activity activity, String orderId, int type, final IOnSuccess onReserved) {
        Api.driverRobOrder(activity, orderId, type, new IOAuthCallBack() {
            @Override
            public void onError() {
                ToastUtils.showShortNetworkError();
            }

            @Override
            public void onResponse(String response) {
                OrderResult result = new Gson().fromJson(response, OrderResult.class);
                if (result == null) {
                    return;
                }
                if ("200".equals(result.getCode())) {
                    onReserved.loadComplete(response);
                } else if ("302".equals(result.getCode())) {
                    ToastUtils.showToastLong("你的账号已在别的设备登录，你被迫下线了");
                    loginUtil.logout(activity);
                } else {
                    ToastUtils.showToastLong(result.getMessage());
                }
            }
        });
    }

    /**
     * @return the mHandler of MainActivity or OrderMessageActivity, which take the Alipay result
     */
    private static Handler getHandler(Activity activity) {
        if (activity instanceof MainActivity) {
            return ((MainActivity) activity).mHandler;
        }
        if (activity instanceof OrderMessageActivity) {
            return ((OrderMessageActivity) activity).mHandler;
        }
        return null;
    }
}
