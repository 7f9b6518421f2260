package com.peldavan.freightdriver.utils;

import android.app.Activity;

import com.peldavan.freightdriver.mInterface.IOAuthCallBack;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 网络请求: posts JSON to the server, encrypted with MyAes, as the form field "data".
 */
public class OkHttpUtil {

    /**
     * The answer comes back on the main thread: onResponse with the body as it is (the caller
     * reads its code, "302" included), or onError when the request failed. activity may be null.
     */
    public static void setJson(Activity activity, String json, String url, final IOAuthCallBack callBack) {
        String data;
        try {
            data = MyAes.Encrypt(json);
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onError();
            return;
        }
        OkHttpUtils.post().url(url).addParams("data", data).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError();
            }

            @Override
            public void onResponse(String response, int id) {
                callBack.onResponse(response);
            }
        });
    }
}
