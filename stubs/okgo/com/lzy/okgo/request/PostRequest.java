package com.lzy.okgo.request;

import callback.ActivityRequestCallback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

/**
 * Stand-in for OkGo's POST request: a form body, multipart when a
 * file is put, or the JSON given to upJson.
 */
public class PostRequest<T> {

    private final String url;
    private HttpParams params = new HttpParams();
    private String json;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> tag(Object tag) {
        return this;
    }

    public PostRequest<T> params(HttpParams params) {
        this.params = params;
        return this;
    }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    public void execute(ActivityRequestCallback<T> callback) {
        OkGo.getInstance().send("POST", url, params, json, callback);
    }
}
