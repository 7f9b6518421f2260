/*
 * Login screen. The three text buttons all route through AllOnClick, either to login or to the
 * register and forgot-password screens. login checks the phone and password locally, shows a short
 * toast and stops at the first failure, and passes only valid input to loginUtil.login. onResume
 * clears both inputs, so returning to this screen shows an empty form.
 */
package com.peldavan.freightdriver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.peldavan.freightdriver.R;
import com.peldavan.freightdriver.global.loginUtil;
import com.peldavan.freightdriver.utils.ActivityUtils;
import com.peldavan.freightdriver.utils.ToastUtils;
import com.peldavan.freightdriver.utils.UIUtils;

public class LoginActivity extends BaseActivity {
    @InjectView(R.id.mEt_Phone)
    EditText mEtPhone;
    @InjectView(R.id.mEt_Pwd)
    EditText mEtPwd;
    @InjectView(R.id.mTv_Login)
    TextView mTvLogin;
    @InjectView(R.id.mTv_Register)
    TextView mTvRegister;
    @InjectView(R.id.mTv_ForgetPwd)
    TextView mTvForgetPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Injects into mActivity from BaseActivity after the layout is set, since the views are
        // looked up in that layout.
        ButterKnife.inject(mActivity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mEtPhone.setText("");
        mEtPwd.setText("");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @OnClick({R.id.mTv_Login, R.id.mTv_Register, R.id.mTv_ForgetPwd})
    public void AllOnClick(View view) {
        switch (view.getId()) {
            case R.id.mTv_Login:
                login();
                break;
            case R.id.mTv_Register:
                startActivity(new Intent(mActivity, RegisterActivity.class));
                ActivityUtils.jump2Next(mActivity);
                break;
            case R.id.mTv_ForgetPwd:
                startActivity(new Intent(mActivity, ForgetPwdActivity.class));
                ActivityUtils.jump2Next(mActivity);
                break;

        }
    }

    private void login() {
        String phone = UIUtils.getStrEditView(mEtPhone);
        String pwd = UIUtils.getStrEditView(mEtPwd);

        // Checks run in this order: empty phone, phone format, empty password, password length,
        // then password characters. The first failing check returns.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToastShort("请输入手机号码");
            return;
        }
        if (!UIUtils.checkPhone(phone)) {
            ToastUtils.showToastShort("请输入正确的手机号码");
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showToastShort("请输入密码");
            return;
        }
        // Length must be 6 to 16 inclusive. "abc12" (5 characters) fails here, "abc123" (6)
        // passes, and a 17-character password fails the next check.
        if (pwd.length()<6) {
            ToastUtils.showToastShort("密码最少6位");
            return;

        }
        if (pwd.length()>16) {
            ToastUtils.showToastShort("密码最多16位");
            return;
        }
        // Only ASCII letters and digits pass, so "abc_123" fails on the underscore. The * would
        // also accept an empty string, but empty input was already rejected above.
        if (!pwd.matches("[0-9A-Za-z]*")) {
            ToastUtils.showToastShort("密码不能为非法字符");
            return;
        }

        loginUtil.login(mActivity, phone, pwd);

    }


}
