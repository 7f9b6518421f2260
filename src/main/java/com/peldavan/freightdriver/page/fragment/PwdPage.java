/*
 * Password-change page with nothing to load first. On confirm it validates the old, new and
 * repeated passwords and hashes the old and new ones with MD5. It packs the hashes with the stored
 * uid, sec and a timestamp into JSON, runs that through MyAes.Encrypt, and posts the result as the
 * "data" parameter to changeUserPwd. The code in the reply decides which toast is shown, and both
 * success and the logged-in-elsewhere code log the user out.
 */
package com.peldavan.freightdriver.page.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.peldavan.freightdriver.R;
import com.peldavan.freightdriver.bean.ConmonBean;
import com.peldavan.freightdriver.bean.GetCode;
import com.peldavan.freightdriver.bean.PwdBean;
import com.peldavan.freightdriver.global.WebUrl;
import com.peldavan.freightdriver.global.loginUtil;
import com.peldavan.freightdriver.page.base.NoTitleBasePage;
import com.peldavan.freightdriver.utils.CommonUtils;
import com.peldavan.freightdriver.utils.MD5Utils;
import com.peldavan.freightdriver.utils.MyAes;
import com.peldavan.freightdriver.utils.SPUtils;
import com.peldavan.freightdriver.utils.ToastUtils;
import com.peldavan.freightdriver.utils.UIUtils;
import com.peldavan.freightdriver.view.BasePageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class PwdPage extends NoTitleBasePage {

    @InjectView(R.id.mEt_OldPwd)
    EditText mEtOldPwd;
    @InjectView(R.id.mEt_NewPwd)
    EditText mEtNewPwd;
    @InjectView(R.id.mEt_Pwd)
    EditText mEtPwd;
    @InjectView(R.id.mTv_confirm)
    TextView mTvConfirm;
    private View view;
    private ConmonBean conmonBean;

    public PwdPage(Activity activity) {
        super(activity);
    }

    /**
     * Nothing is loaded first; the page always reports SUCCESS.
     */
    @Override
    protected BasePageView.RequestState requestServer() {
        return BasePageView.RequestState.SUCCESS;
    }

    @Override
    protected View createSuccessView() {
        // The view is inflated and bound once, and later calls return the same view.
        if (view == null) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.page_pwd, null);
            ButterKnife.inject(this, view);
        }
        return view;
    }

    @OnClick(R.id.mTv_confirm)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTv_confirm:
                // Checks run in a fixed order and stop at the first failure: any field empty, any
                // shorter than 6, any longer than 16, any not alphanumeric, and then new and
                // repeat differing. For example, old "abc123", new "abc1234!" and repeat "abc1234"
                // pass the length checks (6, 8 and 7), then fail the character check on "!" before
                // the mismatch check is reached.
                String oldPwd = UIUtils.getStrEditView(mEtOldPwd);
                String newPwd = UIUtils.getStrEditView(mEtNewPwd);
                String pwd = UIUtils.getStrEditView(mEtPwd);
                if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(pwd)) {
                    ToastUtils.showToastShort("请输入密码");
                } else {
                    if (pwd.length() < 6 || oldPwd.length() < 6 || newPwd.length() < 6) {
                        ToastUtils.showToastShort("密码最少6位");
                    } else if (pwd.length() > 16 || oldPwd.length() > 16 || newPwd.length() > 16) {
                        ToastUtils.showToastShort("密码最多16位");
                    } else if (!pwd.matches("[0-9A-Za-z]*") || !oldPwd.matches("[0-9A-Za-z]*") || !newPwd.matches("[0-9A-Za-z]*")) {
                        ToastUtils.showToastShort("密码不能为非法字符");
                    } else {
                        if (!newPwd.equals(pwd)) {
                            ToastUtils.showToastShort("两次密码输入不一致");
                        } else {
                            //                      获取输入的密码  对密码进行md5加密  得到的结果传到服务器
                            String pwdMd5 = MD5Utils.getTextMd5(pwd);
                            // Only hashes are sent; pwd equals newPwd by this point, so hashing
                            // the repeat gives the hash of the new password.
                            String oldPwdMd5 = MD5Utils.getTextMd5(oldPwd);
                            // uid and sec are read again at tap time rather than taken from mUid
                            // and mSec, which were captured when the page was built.
                            String uid = SPUtils.getString("uid", "");
                            String sec = SPUtils.getString("sec", "");
                            // The timestamp is Unix time as a string; the final 2 is passed
                            // through as given.
                            PwdBean pwdBean = new PwdBean(uid, sec, CommonUtils.getUnixTime() + "", oldPwdMd5, pwdMd5, 2);
                            String json = new Gson().toJson(pwdBean);
                            try {
                                // If encryption or request setup throws, the catch only prints the
                                // stack trace, so the user sees no message.
                                json = MyAes.Encrypt(json);
                                OkHttpUtils.post()
                                        .url(WebUrl.USER + "changeUserPwd")
                                        .addParams("data", json)
                                        .build()
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                // A network failure shows the generic network-error
                                                // toast.
                                                ToastUtils.showShortNetworkError();
                                            }

                                            @Override
                                            public void onResponse(String response, int id) {
                                                System.out.println("changeUserPwd response"+response);
                                                // The reply is parsed as GetCode and handled by its
                                                // code string: 200 is success, 404 a wrong old
                                                // password, 405 a new password equal to the old, 302
                                                // a login on another device, and anything else a
                                                // generic failure.
                                                GetCode result = new Gson().fromJson(response, GetCode.class);
                                                if (result.getCode().equals("200")) {
                                                    ToastUtils.showToastOnUiThreadShort(mActivity, "密码修改成功");
                                                    // The user is logged out after a successful change,
                                                    // so the next sign-in uses the new password.
                                                    loginUtil.logout(mActivity);
                                                } else if (result.getCode().equals("404")) {
                                                    ToastUtils.showToastOnUiThreadShort(mActivity, "原始密码错误");
                                                } else if (result.getCode().equals("405")) {
                                                    ToastUtils.showToastOnUiThreadShort(mActivity, "密码相同");
                                                }else if("302".equals(result.getCode())){
                                                    // 302 uses the long toast and also logs the user
                                                    // out.
                                                    ToastUtils.showToastLong("你的账号已在别的设备登录，你被迫下线了");
                                                    loginUtil.logout(mActivity);
                                                }
                                                else {
                                                    ToastUtils.showToastOnUiThreadShort(mActivity, "密码修改失败");
                                                }
                                            }
                                        });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
        }
    }

}
