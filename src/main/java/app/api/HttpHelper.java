/*
 * Static wrappers over OkGo that build GET or POST requests, tag each request with its own URL and
 * start it with the caller's callback. Sharing the URL as the tag lets OkGo cancel all requests to
 * one URL together. The map-based variants copy each key and value into HttpParams as text.
 * postSigned also appends a random salt and a signature made from it.
 */
package app.api;

import com.ralvotro.tsx.tools.SignUtil;

import com.lzy.okgo.model.HttpParams;

import com.lzy.okgo.request.PostRequest;

import callback.ActivityRequestCallback;

import com.lzy.okgo.OkGo;

import java.security.SecureRandom;
import java.util.Map;

public class HttpHelper {

    private static final SecureRandom RANDOM = new SecureRandom();

    public static <T> void get(String url, ActivityRequestCallback<T> callback) {
        OkGo.<T>get(url).tag(url).execute(callback);
    }
    public static <T> void getWithParams(Map params, String url, ActivityRequestCallback<T> callback) {
        HttpParams httpParams = new HttpParams();
        // Each value is sent as its toString text, so a limit of 20 becomes "20". A null value
        // throws here, before any request is made.
        for (Object key : params.keySet()) {
            httpParams.put(key.toString(), params.get(key).toString());
        }

        OkGo.<T>get(url).tag(url).params(httpParams).execute(callback);
    }
    public static <T> void postWithParams(HttpParams params, String url, ActivityRequestCallback<T> callback) {

        OkGo.<T>post(url).tag(url).params(params).execute(callback);
    }
    public static <T> void postJson(String json, String url, ActivityRequestCallback<T> callback) {
        PostRequest<T> request = OkGo.<T>post(url).tag(url);
        // upJson sends the string as the request body with a JSON content type instead of as form
        // fields.
        request.upJson(json);
        request.execute(callback);
    }
    public static <T> void postForm(Map params, String url, ActivityRequestCallback<T> callback) {
        HttpParams httpParams = new HttpParams();
        for (Object key : params.keySet()) {
            httpParams.put(key.toString(), params.get(key).toString());
        }

        OkGo.<T>post(url).tag(url).params(httpParams).execute(callback);
    }
    public static <T> void postSigned(Map params, String url, ActivityRequestCallback<T> callback) {

        HttpParams httpParams = new HttpParams();
        for (Object key : params.keySet()) {
            httpParams.put(key.toString(), params.get(key).toString());
        }
        // six-digit salt sent together with its signature
        int salt = 100000 + RANDOM.nextInt(900000);
        // nextInt(900000) returns 0 to 899999, so the salt falls between 100000 and 999999.
        httpParams.put("salt", salt);
        // The signature is computed from the salt alone, not from the other parameters.
        httpParams.put("sign", SignUtil.sign(salt));

        OkGo.<T>post(url).tag(url).params(httpParams).execute(callback);
    }

}
