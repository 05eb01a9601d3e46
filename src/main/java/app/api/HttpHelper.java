package app.api;

import com.ralvotro.tsx.tools.SignUtil;

import com.lzy.okgo.model.HttpParams;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import callback.ActivityRequestCallback;

import com.lzy.okgo.OkGo;

import java.security.SecureRandom;
import java.util.Map;

public class HttpHelper {

    private static final SecureRandom RANDOM = new SecureRandom();

    public static <T> void get(String url, ActivityRequestCallback<T> callback) {
        GetRequest<T> request = OkGo.<T>get(url).tag(url);
        request.execute(callback);
    }
    public static <T> void getWithParams(Map params, String url, ActivityRequestCallback<T> callback) {
        HttpParams httpParams = new HttpParams();
        for (Object key : params.keySet()) {
            httpParams.put(key.toString(), params.get(key).toString());
        }

        GetRequest<T> request = OkGo.<T>get(url).tag(url).params(httpParams);
        request.execute(callback);
    }
    public static <T> void postWithParams(HttpParams params, String url, ActivityRequestCallback<T> callback) {

        PostRequest<T> request = OkGo.<T>post(url).tag(url).params(params);
        request.execute(callback);
    }
    public static <T> void postJson(String json, String url, ActivityRequestCallback<T> callback) {
        PostRequest<T> request = OkGo.<T>post(url).tag(url);
        request.upJson(json);
        request.execute(callback);
    }
    public static <T> void postForm(Map params, String url, ActivityRequestCallback<T> callback) {
        HttpParams httpParams = new HttpParams();
        for (Object key : params.keySet()) {
            httpParams.put(key.toString(), params.get(key).toString());
        }

        PostRequest<T> request = OkGo.<T>post(url).tag(url).params(httpParams);
        request.execute(callback);
    }
    public static <T> void postSigned(Map params, String url, ActivityRequestCallback<T> callback) {

        HttpParams httpParams = new HttpParams();
        for (Object key : params.keySet()) {
            httpParams.put(key.toString(), params.get(key).toString());
        }
        // six-digit salt sent together with its signature
        int salt = 100000 + RANDOM.nextInt(900000);
        httpParams.put("salt", salt);
        httpParams.put("sign", SignUtil.sign(salt));

        PostRequest<T> request = OkGo.<T>post(url).tag(url).params(httpParams);
        request.execute(callback);
    }

}
