// Stand-in for StringCallback of the okhttputils library (com.zhy:okhttputils), which no
// registry serves.
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

/**
 * A callback that receives the answer's body as text.
 */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
