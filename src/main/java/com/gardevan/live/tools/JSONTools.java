/*
 * Converts between JSON and Java objects with Gson, and builds a new Gson on every call so that
 * calls share no state. The fromJson overloads take a String or an already parsed JsonElement,
 * plus a target given as a TypeToken, a Type or a Class, and they turn any exception into a null
 * result. toJSON turns a failure into an empty string, while toJson lets exceptions reach the
 * caller.
 */
package com.gardevan.live.tools;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class JSONTools {

    /**
     * Only the token's Type is used, and T comes from the caller's assignment, so a wrong target
     * type shows up at the call site as a cast failure.
     */
    public static <T> T fromJson(String json, TypeToken typeToken) {
        try {
            return new Gson().fromJson(json, typeToken.getType());
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T fromJson(JsonElement json, TypeToken typeToken) {
        try {
            return new Gson().fromJson(json, typeToken.getType());
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Type type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T fromJson(JsonElement json, Type type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        try {
            return new Gson().fromJson(json, classOfT);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T fromJson(JsonElement json, Class<T> classOfT) {
        try {
            return new Gson().fromJson(json, classOfT);
        } catch (Exception e) {
            return null;
        }
    }

    public static final String toJSON(Object jsonObject) {
        try {
            return new Gson().toJson(jsonObject);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Builds the Type for a List of targetClass, so String.class gives List<String> for the Type
     * overloads.
     */
    public static final <T> Type buildType(Class<T> targetClass) {
        return TypeToken.getParameterized(List.class, targetClass).getType();
    }

    public static String toJson(Object obj){
        return new Gson().toJson(obj);
    }

}
