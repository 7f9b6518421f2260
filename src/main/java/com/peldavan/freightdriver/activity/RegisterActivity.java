/*
 * Runs a phone-number sign-up form: the user asks for an SMS code, enters the code and a password,
 * keeps the agreement row ticked, and submits. onCreate sets the layout, binds the views, then
 * builds the code-button countdown and sets the agreement to on. getRegister checks the fields in
 * order, hashes the password with MD5, wraps the data in a LoginBean, encrypts its JSON and posts
 * it as the "data" parameter. The reply's code chooses a toast, and on "200" the user is logged
 * in. isRegAgree, the image's selected state and the text colour are always changed together.
 */
package com.peldavan.freightdriver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.peldavan.freightdriver.R;
import com.peldavan.freightdriver.bean.LoginBean;
import com.peldavan.freightdriver.bean.UserInfo;
import com.peldavan.freightdriver.global.WebUrl;
import com.peldavan.freightdriver.global.loginUtil;
import com.peldavan.freightdriver.network.NetWorkUtil;
import com.peldavan.freightdriver.utils.CommonUtils;
import com.peldavan.freightdriver.utils.CountDownButtonHelper;
import com.peldavan.freightdriver.utils.MD5Utils;
import com.peldavan.freightdriver.utils.MyAes;
import com.peldavan.freightdriver.utils.ToastUtils;
import com.peldavan.freightdriver.utils.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class RegisterActivity extends BaseActivity {

    @InjectView(R.id.mEt_Phone)
    EditText mEtPhone;
    @InjectView(R.id.mEt_YZM)
    EditText mEtYZM;
    @InjectView(R.id.mTv_YZM)
    TextView mTvYZM;
    @InjectView(R.id.mEt_Pwd)
    EditText mEtPwd;
    @InjectView(R.id.mIv_RegAgree)
    ImageView mIvRegAgree;
    @InjectView(R.id.mTv_RegAgree)
    TextView mTvRegAgree;
    @InjectView(R.id.mLt_RegAgree)
    LinearLayout mLtRegAgree;
    @InjectView(R.id.mTv_Register)
    TextView mTvRegister;
    /**
     * Built in onCreate once mTvYZM is bound; it is started each time a code request passes the
     * phone check.
     */
    private CountDownButtonHelper yzmCountDown;
    /**
     * Gates submission in AllOnClick; initData sets it to true together with the selected image
     * and the colTitle colour.
     */
    private boolean isRegAgree=true;
    /**
     * Loaded once in initData; colTitle marks the agreement as on and colDqing marks it as off.
     */
    private int colTitle,colDqing;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must come before the CountDownButtonHelper is built, because mTvYZM is still null until
        // the views are injected.
        ButterKnife.inject(this);
        yzmCountDown = new CountDownButtonHelper(mTvYZM,"获取验证码",60,1);

        initData();
    }

    private void initData() {
        colTitle = UIUtils.getColor(R.color.myTitle);
        colDqing = UIUtils.getColor(R.color.myDqing);
        mIvRegAgree.setSelected(true);
        mTvRegAgree.setTextColor(colTitle);
        isRegAgree = true;

        // Because the text view has its own listener, tapping it opens RegiAgreeActivity instead
        // of reaching the surrounding row's toggle.
        mTvRegAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RegisterActivity.this,RegiAgreeActivity.class));

            }
        });
    }

    @OnClick({R.id.mTv_Register, R.id.mLt_RegAgree, R.id.mTv_YZM})
    public void AllOnClick(View view) {
        switch (view.getId()) {
            case R.id.mTv_Register:
                // With the agreement off, nothing is sent and the user only sees a toast.
                if (isRegAgree) {
                    getRegister();
                }else {
                    ToastUtils.showToastOnUiThreadShort(RegisterActivity.this,"请勾选同意注册协议");
                }

                break;
            case R.id.mLt_RegAgree:
                // Each branch sets the image, the colour and the flag together, so the three stay
                // matched after every tap.
                if(isRegAgree){
                    mIvRegAgree.setSelected(false);
                    mTvRegAgree.setTextColor(colDqing);
                    isRegAgree = false;
                }else {
                    mIvRegAgree.setSelected(true);
                    mTvRegAgree.setTextColor(colTitle);
                    isRegAgree = true;
                }

                break;
            case R.id.mTv_YZM:
                // Only the length is checked here: a trimmed entry needs at least 11 characters,
                // so "1380013800" (10 characters) is refused. The countdown starts before getSms
                // is called.
                if (mEtPhone==null||mEtPhone.getText().toString().trim().length()<=10) {
                    ToastUtils.showToastShort("请输入正确的手机号码");
                } else{
                    yzmCountDown.start();
                    NetWorkUtil.getSms(mEtPhone,this,"1");
                }
                break;
        }
    }

    private void getRegister() {
        final String phone = UIUtils.getStrEditView(mEtPhone);
        String sms_code = UIUtils.getStrEditView(mEtYZM);
        String pwd = UIUtils.getStrEditView(mEtPwd);
        // pwd2 keeps the typed password unhashed for the login after a successful registration,
        // while pwd is replaced by its MD5 below.
        final String pwd2 = UIUtils.getStrEditView(mEtPwd);

        // The checks stop at the first failure and show one toast. A password must be 6 to 16
        // ASCII letters or digits: "abc12" fails on length, and "abc_123" fails on the pattern.
        if(TextUtils.isEmpty(phone)){
            ToastUtils.showToastShort("请输入手机号码");
        }else if(!UIUtils.checkPhone(phone)){
            ToastUtils.showToastShort("请输入正确的手机号码");
        }else if(TextUtils.isEmpty(sms_code)){
            ToastUtils.showToastShort("请输入验证码");
        }else if(TextUtils.isEmpty(pwd)){
            ToastUtils.showToastShort("请输入密码");
        }else if(pwd.length()<6){
            ToastUtils.showToastShort("密码最少6位");
        }else if(pwd.length()>16){
            ToastUtils.showToastShort("密码最多16位");
        }else if(!pwd.matches("[0-9A-Za-z]*")){
            ToastUtils.showToastShort("密码不能为非法字符");
        }else{
            // The timestamp goes into the bean as a decimal string, next to the phone number, the
            // code, the hashed password and "2".
            long unixTime = CommonUtils.getUnixTime();
            pwd = MD5Utils.getTextMd5(pwd);
            LoginBean registerBean = new LoginBean(phone,""+ unixTime,sms_code,pwd,"2");

            String registerJson = new Gson().toJson(registerBean);
            String json = null;
            try {
                // If encryption or building the request throws, the catch below shows the failure
                // toast and no request is sent.
                json = MyAes.Encrypt(registerJson);
                OkHttpUtils.post().addParams("data",json).url(WebUrl.REG + "register").build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortNetworkError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // An empty or unreadable answer counts as a failed registration.
                        UserInfo userInfo = null;
                        try {
                            userInfo = new Gson().fromJson(response, UserInfo.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        String code = userInfo == null ? null : userInfo.getCode();
                        if("200".equals(code)){
                            ToastUtils.showToastOnUiThreadShort(mActivity,"注册成功");
                            // Logs in with the phone number and the unhashed pwd2, not the MD5
                            // value that was sent to the server.
                            loginUtil.login(RegisterActivity.this,phone,pwd2,null);
                        }else if("401".equals(code)){
                            ToastUtils.showToastOnUiThreadShort(mActivity,"验证码错误");
                        }else if("402".equals(code)){
                            ToastUtils.showToastOnUiThreadShort(mActivity,"手机号已被注册");
                        }else{
                            ToastUtils.showToastOnUiThreadShort(mActivity,"注册失败");
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showToastOnUiThreadShort(mActivity,"注册失败");
            }
        }
    }
}
