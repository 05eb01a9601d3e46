package com.lzy.okgo.request;

import callback.ActivityRequestCallback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

/** Stand-in for OkGo's GET request: the params go into the query. */
public class GetRequest<T> {

    private final String url;
    private HttpParams params = new HttpParams();

    public GetRequest(String url) {
        this.url = url;
    }

    /**
     * The tag is dropped here, unlike OkGo, which keeps it for cancelTag.
     */
    public GetRequest<T> tag(Object tag) {
        return this;
    }

    public GetRequest<T> params(HttpParams params) {
        this.params = params;
        return this;
    }

    public void execute(ActivityRequestCallback<T> callback) {
        OkGo.getInstance().send("GET", url, params, null, callback);
    }
}
