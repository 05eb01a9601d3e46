package e9;

import callback.ActivityRequestCallback;

import d9.HttpParams;

import s8.OkGo;

/**
 * Stand-in for OkGo's POST request (com.lzy.okgo.request.PostRequest): a form body, multipart when a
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
