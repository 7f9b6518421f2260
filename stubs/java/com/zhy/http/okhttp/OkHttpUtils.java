// Stand-in for OkHttpUtils of the okhttputils library (com.zhy:okhttputils), which no registry
// serves: the entry point of its request builders, handing on to okhttp3.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

/**
 * Starts GET and POST requests; every request runs on the one shared OkHttpClient.
 */
public class OkHttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /**
     * The shared client the requests run on.
     */
    public static OkHttpClient getOkHttpClient() {
        return CLIENT;
    }
}
