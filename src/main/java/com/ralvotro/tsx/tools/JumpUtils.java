package com.ralvotro.tsx.tools;

import android.content.Context;
import android.text.TextUtils;

import com.ralvotro.tsx.web.CommonWebActivity;

/** Opens where a home entry leads: its url in the app's web page; an entry without a url leads nowhere. */
public class JumpUtils {

    public static void jumpTo(Context context, int targetType, String url) {
        if (!TextUtils.isEmpty(url)) {
            CommonWebActivity.start(context, url);
        }
    }
}
