/*
 * Lets a user reset a password with a phone number, an SMS code and a new password.
 * createSuccessView inflates and injects the layout once, then builds the countdown helper for the
 * code button. AllOnClick sends the code-button tap to an SMS request and the submit tap to
 * getpwd. getpwd validates the inputs, hashes the password, encrypts the JSON request and posts
 * it, then reacts to the server's code. yzmCountDown stays null until createSuccessView has run.
 */
package com.peldavan.freightdriver.page.main;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.peldavan.freightdriver.R;
import com.peldavan.freightdriver.bean.LoginBean;
import com.peldavan.freightdriver.bean.UserInfo;
import com.peldavan.freightdriver.global.WebUrl;
import com.peldavan.freightdriver.global.loginUtil;
import com.peldavan.freightdriver.network.NetWorkUtil;
import com.peldavan.freightdriver.page.base.NoTitleBasePage;
import com.peldavan.freightdriver.utils.CommonUtils;
import com.peldavan.freightdriver.utils.CountDownButtonHelper;
import com.peldavan.freightdriver.utils.MD5Utils;
import com.peldavan.freightdriver.utils.MyAes;
import com.peldavan.freightdriver.utils.ToastUtils;
import com.peldavan.freightdriver.utils.UIUtils;
import com.peldavan.freightdriver.view.BasePageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Description:找回密码界面
 */
public class ForgetPwdPage extends NoTitleBasePage {
    @InjectView(R.id.mEt_Phone)
    EditText mEtPhone;
    @InjectView(R.id.mEt_YZM)
    EditText mEtYZM;
    @InjectView(R.id.mTv_YZM)
    TextView mTvYZM;
    @InjectView(R.id.mEt_Pwd)
    EditText mEtPwd;
    @InjectView(R.id.mTv_FindPwd)
    TextView mTvFindPwd;
    private CountDownButtonHelper yzmCountDown;
    private View view;

    public ForgetPwdPage(Activity activity) {
        super(activity);
    }

    @Override
    protected BasePageView.RequestState requestServer() {
        return BasePageView.RequestState.SUCCESS;
    }

    @Override
    protected View createSuccessView() {
        if (view == null) {

            view = LayoutInflater.from(mActivity).inflate(R.layout.activity_forgetpwd, null);
            //注解框架在此初始化
            ButterKnife.inject(this, view);
            // The helper is built after ButterKnife.inject so that mTvYZM is already bound when it
            // is passed in.
            yzmCountDown = new CountDownButtonHelper(mTvYZM, "获取验证码", 60, 1);
        }
        return view;
    }

    /**
     * view点击事件
     *
     * @param view
     */
    @OnClick({R.id.mTv_FindPwd, R.id.mTv_YZM})
    public void AllOnClick(View view) {
        switch (view.getId()) {
            case R.id.mTv_FindPwd: {
                getpwd();
                break;
            }
            case R.id.mTv_YZM: {
                // After trimming, the phone text needs at least 11 characters: "12345678901"
                // starts the countdown and requests an SMS, while "1234567890" only shows the
                // toast.
                if (mEtPhone != null && mEtPhone.getText().toString().trim().length() > 10) {
                    // The countdown starts before the SMS request is sent, so the button begins
                    // counting whether or not the request succeeds.
                    yzmCountDown.start();
                    NetWorkUtil.getSms(mEtPhone, mActivity, "2");
                }else
                    ToastUtils.showToastShort("请输入正确的手机号码");
            }
            default:
                break;
        }

    }

    /**
     * 找回密码
     */
    private synchronized void getpwd() {

        String phone = UIUtils.getStrEditView(mEtPhone);
        String sms_code = UIUtils.getStrEditView(mEtYZM);
        String pwd = UIUtils.getStrEditView(mEtPwd);

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToastShort("请输入手机号码");
            return;
        }
        if (!UIUtils.checkPhone(phone)) {
            ToastUtils.showToastShort("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(sms_code)) {
            ToastUtils.showToastShort("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showToastShort("请输入密码");
            return;
        }
        if (pwd.length() < 6) {
            ToastUtils.showToastShort("密码最少6位");
            return;
        }
        if (pwd.length() > 16) {
            ToastUtils.showToastShort("密码最多16位");
            return;
        }
        if (!pwd.matches("[0-9A-Za-z]*")) {
            ToastUtils.showToastShort("密码不能为非法字符");
            return;
        }
        long time = CommonUtils.getUnixTime();
        // Only the MD5 hash of the password goes into the request, never the plain text.
        pwd = MD5Utils.getTextMd5(pwd);
        LoginBean forgetBean = new LoginBean(phone, time + "", sms_code, pwd, "2");
        String forgetJson = new Gson().toJson(forgetBean);
        try {
            // The whole LoginBean JSON is encrypted and sent as one form parameter "data" to the
            // REG URL with "forget" appended.
            String data = MyAes.Encrypt(forgetJson);
            OkHttpUtils
                    .post()
                    .addParams("data", data)
                    .url(WebUrl.REG + "forget")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            ToastUtils.showShortNetworkError();
                            //连不上服务器
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            Log.i("11", response);
                            // On code "200" the page clears the stored login through
                            // loginUtil.logout and closes. Codes "401" and "405" get their own
                            // messages, and any other code shows a generic failure message.
                            UserInfo userInfo = new Gson().fromJson(response, UserInfo.class);
                            if (userInfo.getCode().equals("200")) {
                                ToastUtils.showToastOnUiThreadShort(mActivity, "密码找回成功");
                                loginUtil.logout(mActivity);//清缓存
                                //成功
                                mActivity.finish();
                            } else if (userInfo.getCode().equals("401")) {
                                ToastUtils.showToastOnUiThreadShort(mActivity, "验证码错误");
                            } else if (userInfo.getCode().equals("405")) {
                                ToastUtils.showToastOnUiThreadShort(mActivity, "密码相同");
                            } else {
                                ToastUtils.showToastOnUiThreadShort(mActivity, "密码找回失败");
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToastOnUiThreadShort(mActivity, "注册失败");
        }

    }

}
