package com.peldavan.freightdriver;

import android.app.Activity;

import com.google.gson.Gson;
import com.peldavan.freightdriver.activity.MainActivity;
import com.peldavan.freightdriver.bean.DriverBean;
import com.peldavan.freightdriver.bean.OrderResult;
import com.peldavan.freightdriver.global.WebUrl;
import com.peldavan.freightdriver.mInterface.IOAuthCallBack;
import com.peldavan.freightdriver.utils.CommonUtils;
import com.peldavan.freightdriver.utils.OkHttpUtil;
import com.peldavan.freightdriver.utils.SPUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 网络接口. Every request carries the stored uid and sec and utime (Unix seconds as a String)
 * besides its own fields, and goes through OkHttpUtil.setJson.
 */
public class Api {

    /**
     * @return a request with uid, sec and utime
     */
    private static Map<String, Object> request() {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("uid", SPUtils.getString("uid", ""));
        map.put("sec", SPUtils.getString("sec", ""));
        map.put("utime", String.valueOf(CommonUtils.getUnixTime()));
        return map;
    }

    private static void post(Activity activity, Map<String, Object> request, String url, IOAuthCallBack callBack) {
        OkHttpUtil.setJson(activity, new Gson().toJson(request), url, callBack);
    }

    /**
     * driver/getUserInfo: uid, sec, utime. Answers a Driver2Bean.
     */
    public static void getUserInfo(Activity activity, IOAuthCallBack callBack) {
        post(activity, request(), WebUrl.DRIVER + "getUserInfo", callBack);
    }

    /**
     * driver/upUserInfo: uid, sec, utime and the fields set on the DriverBean. Answers an
     * UpInfoBean.
     */
    public static void upUserInfo(Activity activity, DriverBean driverBean, IOAuthCallBack callBack) {
        driverBean.setUid(SPUtils.getString("uid", ""));
        driverBean.setSec(SPUtils.getString("sec", ""));
        driverBean.setUtime(String.valueOf(CommonUtils.getUnixTime()));
        OkHttpUtil.setJson(activity, new Gson().toJson(driverBean), WebUrl.DRIVER + "upUserInfo", callBack);
    }

    /**
     * driver/upLocation: uid, sec, utime, lat, lng (numbers).
     */
    public static void upLocation(double lat, double lng, IOAuthCallBack callBack) {
        Map<String, Object> request = request();
        request.put("lat", lat);
        request.put("lng", lng);
        post(null, request, WebUrl.DRIVER + "upLocation", callBack);
    }

    /**
     * order/driverGetOrderDetail: uid, sec, utime, order_id. Answers an OrderNoteDescBean.
     */
    public static void driverGetOrderDetail(String orderId, IOAuthCallBack callBack) {
        Map<String, Object> request = request();
        request.put("order_id", orderId);
        post(null, request, WebUrl.ORDER + "driverGetOrderDetail", callBack);
    }

    /**
     * order/driverConfirmOrder: uid, sec, utime, order_id.
     */
    public static void driverConfirmOrder(String orderId, IOAuthCallBack callBack) {
        Map<String, Object> request = request();
        request.put("order_id", orderId);
        post(null, request, WebUrl.ORDER + "driverConfirmOrder", callBack);
    }

    /**
     * order/driverRobOrder: uid, sec, utime, order_id, type (1 Alipay, 2 WeChat). Reserves the
     * order and answers an OrderResult with the pay data of its platform fee.
     */
    public static void driverRobOrder(Activity activity, String orderId, int type, IOAuthCallBack callBack) {
        Map<String, Object> request = request();
        request.put("order_id", orderId);
        request.put("type", type);
        post(activity, request, WebUrl.ORDER + "driverRobOrder", callBack);
    }

    /**
     * order/cancelOrderForPay: uid, sec, utime, order_id. Frees an order reserved by
     * driverRobOrder whose fee was not paid.
     */
    public static void cancelOrderForPay(Activity activity, String orderId, IOAuthCallBack callBack) {
        Map<String, Object> request = request();
        request.put("order_id", orderId);
        post(activity, request, WebUrl.ORDER + "cancelOrderForPay", callBack);
    }

    /**
     * cwallet/driverGetAuthForAliPay: uid, sec, utime, money, type (1 Alipay, 2 WeChat). Answers
     * an OrderResult with the pay data of the deposit.
     */
    public static void driverGetAuthForAliPay(int money, int type, IOAuthCallBack callBack) {
        Map<String, Object> request = request();
        request.put("money", money);
        request.put("type", type);
        post(null, request, WebUrl.CWALLET + "driverGetAuthForAliPay", callBack);
    }

    /**
     * user/getNotifyList: uid, sec, utime. Answers a NotifyColumnBean.
     */
    public static void getNotifyList(Activity activity, IOAuthCallBack callBack) {
        post(activity, request(), WebUrl.USER + "getNotifyList", callBack);
    }

    /**
     * Hands the WeChat pay data to WeChat; its answer reaches WXPayEntryActivity. The URL that
     * tells whether the payment went through is kept in MainActivity.order_noty_url.
     */
    public static void wxUnifyOrder(Activity activity, OrderResult.DataBean data, IWXAPI api) {
        if (data == null || api == null) {
            return;
        }
        MainActivity.order_noty_url = data.getOrder_noty_url();
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.packageValue = data.getPackageValue();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.sign = data.getSign();
        api.sendReq(req);
    }
}
