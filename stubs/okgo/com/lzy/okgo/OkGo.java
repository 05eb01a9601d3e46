package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import callback.ActivityRequestCallback;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import network.HttpResponse;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for OkGo, which the registry does not serve.
 * It sends through OkHttp and parses the answer with Gson into the callback's generic type; callbacks
 * run on the main thread. With the system property mall.server set (e.g. http://127.0.0.1:18080),
 * every request goes to that server, keeping its path and query.
 */
public class OkGo {

    /** An answer handed back on the main thread: the HTTP status and the parsed body, or the error. */
    public interface Answer {
        void onAnswer(int code, Object body, Throwable error);
    }

    private static final OkGo INSTANCE = new OkGo();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /**
     * This uses OkHttp's default ten-second timeouts, whereas OkGo builds its client with
     * sixty-second connect, read and write timeouts.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    private final Map<String, String> commonHeaders = new ConcurrentHashMap<>();
    private final AtomicInteger pending = new AtomicInteger();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /** Sets (or, with a null or empty value, removes) a header sent with every request. */
    public void addCommonHeader(String key, String value) {
        if (value == null || value.isEmpty()) {
            commonHeaders.remove(key);
        } else {
            commonHeaders.put(key, value);
        }
    }

    /** Requests sent whose answer has not been handed to its callback yet. */
    public int pendingRequests() {
        return pending.get();
    }

    public <T> void send(String method, String url, HttpParams params, String json, ActivityRequestCallback<T> callback) {
        mainHandler.post(callback::onStart); // as OkGo: onStart is posted to the main thread
        send(method, url, params, json, typeArgument(callback, ActivityRequestCallback.class), (code, body, error) -> {
            @SuppressWarnings("unchecked")
            HttpResponse<T> response = new HttpResponse<>(code, (T) body, error);
            if (error == null) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }

    public void send(String method, String url, HttpParams params, String json, Type type, Answer answer) {
        Request request;
        try {
            request = buildRequest(method, route(url), params, json);
        } catch (RuntimeException e) {
            pending.incrementAndGet();
            deliver(answer, 0, null, e);
            return;
        }
        pending.incrementAndGet();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(answer, 0, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                try {
                    String text = response.body() == null ? "" : response.body().string();
                    Object body = type == String.class ? text : gson.fromJson(text, type);
                    if (body == null) {
                        throw new IOException("empty answer, HTTP " + code);
                    }
                    deliver(answer, code, body, null);
                } catch (Exception e) {
                    deliver(answer, code, null, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliver(Answer answer, int code, Object body, Throwable error) {
        mainHandler.post(() -> {
            try {
                answer.onAnswer(code, body, error);
            } finally {
                pending.decrementAndGet();
            }
        });
    }

    private Request buildRequest(String method, String url, HttpParams params, String json) {
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> header : commonHeaders.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if ("GET".equals(method)) {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                for (String v : e.getValue()) {
                    query.addQueryParameter(e.getKey(), v);
                }
            }
            return builder.url(query.build()).get().build();
        }
        RequestBody body;
        if (json != null) {
            body = RequestBody.create(json, JSON);
        } else if (!params.fileParamsMap.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                for (String v : e.getValue()) {
                    multipart.addFormDataPart(e.getKey(), v);
                }
            }
            for (Map.Entry<String, List<File>> e : params.fileParamsMap.entrySet()) {
                for (File f : e.getValue()) {
                    multipart.addFormDataPart(e.getKey(), f.getName(),
                            RequestBody.create(f, MediaType.parse(guessType(f.getName()))));
                }
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                for (String v : e.getValue()) {
                    form.add(e.getKey(), v);
                }
            }
            body = form.build();
        }
        return builder.url(url).post(body).build();
    }

    /**
     * Only four image extensions are recognised here, and any other file is sent as octet-stream;
     * OkGo guesses the type from the file name through the platform's file name map.
     */
    private static String guessType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".webp")) return "image/webp";
        return "application/octet-stream";
    }

    /** The code's URL, or the same path and query on the mall.server setting when it is set. */
    public static String route(String url) {
        String server = System.getProperty("mall.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        return url.replaceFirst("^[A-Za-z][A-Za-z0-9+.-]*://[^/?#]*", server.replaceAll("/+$", ""));
    }

    /** The type argument that a callback object gives to the generic class {@code base}. */
    public static Type typeArgument(Object callback, Class<?> base) {
        Class<?> c = callback.getClass();
        while (c != null && c != Object.class) {
            for (Type t : supertypes(c)) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == base) {
                    return ((ParameterizedType) t).getActualTypeArguments()[0];
                }
            }
            c = c.getSuperclass();
        }
        return Object.class;
    }

    private static Type[] supertypes(Class<?> c) {
        Type[] interfaces = c.getGenericInterfaces();
        Type[] all = new Type[interfaces.length + 1];
        all[0] = c.getGenericSuperclass();
        System.arraycopy(interfaces, 0, all, 1, interfaces.length);
        return all;
    }
}
