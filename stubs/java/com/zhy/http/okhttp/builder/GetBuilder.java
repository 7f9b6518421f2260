// Stand-in for GetBuilder of the okhttputils library (com.zhy:okhttputils), which no registry
// serves.
package com.zhy.http.okhttp.builder;

import okhttp3.Request;

/**
 * A GET request to the URL.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    protected Request buildRequest() {
        return new Request.Builder().url(url).get().build();
    }
}
