package com.enjoy.xbase.qk.model;

import callback.ResultCallback;

import com.enjoy.xbase.qk.bean.ERR;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import network.RequestModel;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the xbase library's request model (not served by any registry): method, URL and
 * parameters as MallApi sets them; submit() sends it through the OkGo stand-in (so the mall.server
 * setting applies) and hands the parsed answer to the callback. Null values are left out.
 */
public class CommonModel extends RequestModel {

    public enum Method { GET, POST }

    public enum ContentType { form, json }

    private Method method = Method.GET;
    private ContentType contentType = ContentType.form;
    private String url;
    private final Map<String, Object> params = new LinkedHashMap<>();

    public void setMethod(Method method) {
        this.method = method;
    }

    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTag(String tag, int delay) {
    }

    public void put(String key, Object value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    @Override
    public <T> void submit(ResultCallback<T> callback) {
        HttpParams httpParams = new HttpParams();
        String json = null;
        if (contentType == ContentType.json && method == Method.POST) {
            json = new Gson().toJson(params);
        } else {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                Object v = e.getValue();
                if (v instanceof File) {
                    httpParams.put(e.getKey(), (File) v);
                } else if (v instanceof List) {
                    for (Object item : (List<?>) v) {
                        httpParams.put(e.getKey(), String.valueOf(item), false);
                    }
                } else {
                    httpParams.put(e.getKey(), String.valueOf(v));
                }
            }
        }
        OkGo.getInstance().send(method.name(), url, httpParams, json,
                OkGo.typeArgument(callback, ResultCallback.class), (code, body, error) -> {
                    if (error == null) {
                        @SuppressWarnings("unchecked")
                        T result = (T) body;
                        callback.onSuccess(result);
                    } else {
                        callback.onError(new ERR(String.valueOf(error.getMessage())));
                    }
                });
    }
}
