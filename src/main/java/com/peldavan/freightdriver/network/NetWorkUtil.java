/*
 * Requests an SMS verification code for the phone number typed into an EditText. The number is
 * checked for emptiness and format first. Then a SmsBean holding the number, the current time, a
 * value derived from both and the caller's type is turned into JSON, AES-encrypted and posted as
 * the "data" field to the reg/sms endpoint, with the outcome shown as a toast on the given
 * Activity.
 */
package com.peldavan.freightdriver.network;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;

import com.google.gson.Gson;
import com.peldavan.freightdriver.bean.GetCode;
import com.peldavan.freightdriver.bean.SmsBean;
import com.peldavan.freightdriver.global.WebUrl;
import com.peldavan.freightdriver.utils.CommonUtils;
import com.peldavan.freightdriver.utils.LogUtils;
import com.peldavan.freightdriver.utils.MyAes;
import com.peldavan.freightdriver.utils.ToastUtils;
import com.peldavan.freightdriver.utils.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 短信验证码网络请求
 */
public class NetWorkUtil {

    /**
     * 获取短信验证码
     */
    public static void getSms(EditText etPhone, final Activity mActivity, String type) {
        //获取用户输入的手机号码
        final String phone = UIUtils.getStrEditView(etPhone);
        //判断手机号码是否为空
        if (TextUtils.isEmpty(phone)) {
            // Both checks return before any request is sent, showing a toast instead.
            ToastUtils.showToastShort("请输入手机号码");
            return;
        }
        if (!UIUtils.checkPhone(phone)) {
            ToastUtils.showToastShort("请输入正确的手机号码");
            return;
        }
        long time = CommonUtils.getUnixTime();
        // Java's % keeps the sign of the left operand, so sec is negative when time exceeds the
        // parsed number. Example: phone 13800000000 and time 1700000000 give 12100000000 % 49477 =
        // 3834.
        long sec = (Long.parseLong(phone) - time) % 49477;

        //封装获取验证码的bean类
        SmsBean sms = new SmsBean(phone, time + "", sec + "", type);
        String smsJson = new Gson().toJson(sms);
        try {
            //将发送给服务器的数据加密
            String json = MyAes.Encrypt(smsJson);
            LogUtils.d("json: " + json);
            //发送给服务器
            OkHttpUtils.post().addParams("data", json).url(WebUrl.REG + "sms").build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtils.showShortNetworkError();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                LogUtils.d("response: " + response);
                                GetCode result = new Gson().fromJson(response, GetCode.class);
                                // Only code "200" counts as sent; every other code gets the same
                                // failure toast.
                                if (result.getCode().equals("200")) {
                                    ToastUtils.showToastOnUiThreadShort(mActivity, "验证码发送成功");
                                } else {
                                    ToastUtils.showToastOnUiThreadShort(mActivity, "验证码发送失败");
                                }
                            }
                        }
            );
        } catch (Exception e) {
            // An encryption or request-setup failure shows the same failure toast as a non-200
            // reply.
            e.printStackTrace();
            ToastUtils.showToastOnUiThreadShort(mActivity, "验证码发送失败");
        }
    }
}
