package e9;

import callback.ActivityRequestCallback;

import d9.HttpParams;

import s8.OkGo;

/** Stand-in for OkGo's GET request (com.lzy.okgo.request.GetRequest): the params go into the query. */
public class GetRequest<T> {

    private final String url;
    private HttpParams params = new HttpParams();

    public GetRequest(String url) {
        this.url = url;
    }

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
