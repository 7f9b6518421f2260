/*
 * Uploads one file in a multipart POST through OkHttpUtils and reports the file's URL to a
 * UrlListener once the request ends. Every path (a network error, an unreadable reply, a rejected
 * reply or success) ends in exactly one getImage call, with null for anything but success.
 */
package com.peldavan.freightdriver.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.peldavan.freightdriver.global.WebUrl;
import com.peldavan.freightdriver.mInterface.UrlListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

/**
 * 图片上传: sends the file as the multipart part "file" to the server's "upload".
 */
public class UpLoadYun {

    /**
     * The server answers {"code":"200","data":"<url of the file>"}; the listener gets that URL,
     * or null when the upload failed.
     */
    public static void upLoad(File file, final UrlListener listener) {
        OkHttpUtils.post()
                .addFile("file", file.getName(), file)
                .url(WebUrl.HOST + "upload")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network or HTTP failure gives null, the same value as a rejected
                        // reply, so the listener cannot tell the two apart.
                        listener.getImage(null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String url = null;
                        try {
                            JsonObject json = new Gson().fromJson(response, JsonObject.class);
                            // The code is compared as text, so a JSON number 200 also passes
                            // because getAsString turns it into "200"; a missing code or any other
                            // value leaves url null.
                            if (json != null && json.has("code") && "200".equals(json.get("code").getAsString())) {
                                JsonElement data = json.get("data");
                                // A missing or JSON-null data field also yields null rather than
                                // the text "null".
                                if (data != null && !data.isJsonNull()) {
                                    url = data.getAsString();
                                }
                            }
                        } catch (Exception e) {
                            // Malformed JSON, or a data field that is an object or array, throws
                            // here; the exception is swallowed so the listener below is still
                            // called, with null.
                            e.printStackTrace();
                        }
                        listener.getImage(url);
                    }
                });
    }
}
