package com.ralvotro.tsx.tools;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.lzy.okgo.OkGo;

/** Pictures from the mall's urls. */
public class ImageLoader {

    private static final String IMAGE_HOST = "http://shop.example/";

    /** An absolute url for a picture: relative paths are on the mall's host; the mall.server setting applies. */
    public static String buildUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return OkGo.route(url.matches("^[A-Za-z][A-Za-z0-9+.-]*://.*") ? url : IMAGE_HOST + url.replaceFirst("^/+", ""));
    }

    public static void load(ImageView view, String url) {
        Glide.with(view).load(buildUrl(url)).into(view);
    }
}
