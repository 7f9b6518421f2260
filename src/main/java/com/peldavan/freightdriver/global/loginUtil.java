/*
 * Signs a driver in and out against the reg/ endpoints and keeps the local session and push
 * registration in step. login hashes the password with MD5, wraps it with a timestamp in a
 * LoginBean, AES-encrypts the JSON and posts it. A "200" reply saves the account fields through
 * SPUtils, routes to MainActivity according to driver_auth, and starts push tag setup through
 * setPublic. logout posts the stored uid and sec the same way and, on success, clears the saved
 * session with clearUserInfo and removes push tags through clearTag. setPublic and clearTag retry
 * themselves from their JPush callbacks, passing true only to end the chain.
 */
package com.peldavan.freightdriver.global;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.peldavan.freightdriver.Constant;
import com.peldavan.freightdriver.activity.LoginActivity;
import com.peldavan.freightdriver.activity.MainActivity;
import com.peldavan.freightdriver.application.BaseApplication;
import com.peldavan.freightdriver.bean.ConmonBean;
import com.peldavan.freightdriver.bean.LoginBean;
import com.peldavan.freightdriver.bean.UserInfo;
import com.peldavan.freightdriver.utils.ActivityUtils;
import com.peldavan.freightdriver.utils.CommonUtils;
import com.peldavan.freightdriver.utils.DialogHelper;
import com.peldavan.freightdriver.utils.JPushUtil;
import com.peldavan.freightdriver.utils.MD5Utils;
import com.peldavan.freightdriver.utils.MyAes;
import com.peldavan.freightdriver.utils.NetWorkUtils;
import com.peldavan.freightdriver.utils.SPUtils;
import com.peldavan.freightdriver.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;

/**
 * 登录 抽取 应需求所需需要
 */
public class loginUtil {


    /**
     * 不带 Bundle 的登录
     * @param mActivity
     * @param phone
     * @param pwd
     */
    public static void login(final Activity mActivity,final String phone, final String pwd){
        // Delegates with a null bundle, so a successful login through this overload never adds the
        // "order" extra.
        login(mActivity,phone,pwd,null);
    }

    /**
     * @param mActivity
     * @param phone
     * @param pwd
     * @param orderBundle Bundle  不为null时作为 "order" 传给 MainActivity
     */
    public static void login(final Activity mActivity, final String phone, final String pwd, Bundle orderBundle){
        //对话框
        final DialogHelper dialogHelper = new DialogHelper();
        // Shown before the request; onError dismisses it directly, and onResponse dismisses it
        // after handling whichever code came back.
        dialogHelper.showProgressDialog(mActivity,"登录中",false);
        //获得时间戳
        long unixTime = CommonUtils.getUnixTime();
        //将明文密码加密
        String pwdMd5 = MD5Utils.getTextMd5(pwd);

        //封装登录信息类
        LoginBean loginBean = new LoginBean(phone, unixTime + "", pwdMd5, "2");
        //gson转成json
        String loginJson = new Gson().toJson(loginBean);
        try {
            // Only the AES-encrypted JSON is sent, as the single form field "data"; an exception
            // here or while building the request is only printed by the catch below, and no
            // callback runs.
            String json = MyAes.Encrypt(loginJson);
            OkHttpUtils.post().url(WebUrl.REG + "login").addParams("data", json).build().execute(new StringCallback() {
                //请求网络错误
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtils.showShortNetworkError();
                    dialogHelper.dismissProgressDialog(mActivity);
                    // A network failure always returns the user to LoginActivity and closes the
                    // current screen.
                    mActivity.startActivity(new Intent(mActivity,LoginActivity.class));
                    mActivity.finish();
                }
                //请求网络成功
                @Override
                public void onResponse(String response, int id) {
                    UserInfo userInfo = new Gson().fromJson(response,UserInfo.class);

                    if(userInfo.getCode().equals("200")){

                        // Stores the fields that logout later reads (uid, sec) and that
                        // clearUserInfo resets; the phone number is kept under "user".
                        SPUtils.setString("user", phone);
                        SPUtils.setBoolean("login", true);
                        UserInfo.DataBean data = userInfo.getData();
                        SPUtils.setString("uid", data.getUid());
                        SPUtils.setString("nickname",data.getNickname());
                        SPUtils.setString("img",data.getImg());
                        SPUtils.setString("driver_auth",data.getDriver_auth());
                        SPUtils.setString("sec",data.getSec());

                        // Umeng profile sign-in keyed by uid; logout ends it with
                        // onProfileSignOff.
                        MobclickAgent.onProfileSignIn(data.getUid());

                        // driver_auth picks the destination: "1" opens MainActivity and forwards
                        // orderBundle, "2" opens it without extras, "3" opens it with FLAGCHECKING
                        // false, and any other value only shows the server message and stays on
                        // this screen.
                        if(userInfo.getData().getDriver_auth().equals("1")){  //审核通过
                            ToastUtils.showToastOnUiThreadShort(mActivity,"登录成功");
                            Intent intent = new Intent(mActivity, MainActivity.class);
                            if (orderBundle != null){
                                intent.putExtra("order",orderBundle);
                            }
                            mActivity.startActivity(intent);
                            mActivity.finish();
                        }else if (userInfo.getData().getDriver_auth().equals("2")){ //未认证
                            ToastUtils.showToastOnUiThreadShort(mActivity,"你还没有认证");
                            ActivityUtils.goToActivity(mActivity, MainActivity.class);
                            mActivity.finish();
                        }else if (userInfo.getData().getDriver_auth().equals("3")){ //审核中
                            ToastUtils.showToastOnUiThreadShort(mActivity,"你的账号正在审核中");
                            Intent intent = new Intent(mActivity, MainActivity.class);
                            intent.putExtra(MainActivity.FLAGCHECKING, false);
                            mActivity.startActivity(intent);

                            mActivity.finish();
                        }else {   //显示服务器返回的信息
                            ToastUtils.showToastLong(userInfo.getMessage());
                        }

                        // Runs for every "200" reply, whichever driver_auth branch was taken,
                        // after the screen change has been requested.
                        setPublic(false);
                    }else if(userInfo.getCode().equals("403")){
                        ToastUtils.showToastOnUiThreadShort(mActivity,"该用户不存在");
                        ActivityUtils.goToActivity(mActivity, LoginActivity.class);
                        mActivity.finish();
                    }else if(userInfo.getCode().equals("404")){
                        ToastUtils.showToastOnUiThreadShort(mActivity,"密码错误");
                        ActivityUtils.goToActivity(mActivity, LoginActivity.class);
                        mActivity.finish();
                    }else{
                        ToastUtils.showToastOnUiThreadShort(mActivity,"登录失败");
                    }
                    dialogHelper.dismissProgressDialog(mActivity);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置推送
     * @param isSet 判断是否已经设置过
     */
    public static void setPublic(boolean isSet){
        // A false argument starts or repeats registration of the single tag "driver"; true does
        // nothing and so ends the retry chain.
        if (!isSet){
            Set<String> tags = new HashSet<>();
            tags.add("driver");
            JPushInterface.setTags(BaseApplication.getApplication(), tags, new TagAliasCallback() {
                @Override
                public void gotResult(int code, String alias, Set<String> tagSet) {
                    // Code 0 ends the chain. Otherwise the call repeats while the network is
                    // reported enabled, with no retry limit; without network it shows a toast and
                    // stops, so tags stay unset until setPublic(false) is called again.
                    if (code == 0){
                        setPublic(true);
                    }else{
                        if (NetWorkUtils.checkEnable(BaseApplication.getApplication())){
                            setPublic(false);
                        }else {
                            ToastUtils.showToastLong("当前网络不可用，无法设置推送");
                            setPublic(true);
                        }

                    }
                }
            });
        }
    }

    //登出
    public static void logout(Context context){
        // Only an Activity context is used, since the callback starts MainActivity from it; any
        // other context makes this call a no-op.
        if(context != null && context instanceof Activity){
            final Activity act = (Activity)context;
            String uid = SPUtils.getString("uid", "");
            String sec = SPUtils.getString("sec", "");
            long unixTime = CommonUtils.getUnixTime();
            // Unlike login, the client value 2 is passed here as a number, together with the uid
            // and sec saved at login.
            ConmonBean conmon = new ConmonBean(uid, sec, unixTime+"", 2);
            String json = new Gson().toJson(conmon);
            try {
                json = MyAes.Encrypt(json);
                OkHttpUtils.post().url(WebUrl.REG + "logout").addParams("data", json).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortNetworkError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        UserInfo userInfo = new Gson().fromJson(response, UserInfo.class);
                        // Both 200 and 302 are treated as a completed logout; any other code shows
                        // the server message and leaves local data as it is.
                        if(userInfo.getCode().equals("200") || userInfo.getCode().equals("302")){
                            MobclickAgent.onProfileSignOff();
                            //关闭监听状态
                            SPUtils.setBoolean(Constant.ISLISTENING, false);
                            Intent a = new Intent(act, MainActivity.class);
                            a.putExtra("cccc","cccc");
                            act.startActivity(a);
                            //清空本地保存
                            clearUserInfo();
                            //清除tag
                            clearTag(false);
                        }else{
                            ToastUtils.showToastLong(userInfo.getMessage());
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //清除本地保存
    public static void clearUserInfo(){
        // Resets the login flag and credentials; nickname, img and driver_auth written by login
        // are not cleared here.
        SPUtils.setBoolean("login", false);
        SPUtils.setString("user", "");
        SPUtils.setString("pwd", "");
        SPUtils.setString("uid", "");
        SPUtils.setString("sec","");
    }

    //清除推送 tag
    public static void clearTag(boolean isDelete){
        // Same retry pattern as setPublic but without a network check: any non-zero result calls
        // clearTag(false) again, so retries continue until JPushUtil.setLogout reports 0.
        if (!isDelete){
            JPushUtil.setLogout(new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {
                    if (i==0){
                        clearTag(true);
                    }else {
                        clearTag(false);
                    }
                }
            });
        }
    }
}
