package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for OkGo's request parameters:
 * OkGo is not served by the registry. Text values and files, in the order they were put.
 */
public class HttpParams {

    public final Map<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public final Map<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    /** Sets a value, replacing the key's earlier ones unless isReplace is given as false. */
    public void put(String key, String value, boolean... isReplace) {
        List<String> values = urlParamsMap.computeIfAbsent(key, k -> new ArrayList<>());
        if (isReplace.length == 0 || isReplace[0]) {
            values.clear();
        }
        values.add(value);
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, File file) {
        fileParamsMap.computeIfAbsent(key, k -> new ArrayList<>()).add(file);
    }
}
