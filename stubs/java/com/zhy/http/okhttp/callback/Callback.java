// Stand-in for Callback of the okhttputils library (com.zhy:okhttputils), which no registry
// serves.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Receives the outcome of a request on the main thread; {@link #parseNetworkResponse} turns a
 * successful answer into the result on okhttp's thread first.
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
