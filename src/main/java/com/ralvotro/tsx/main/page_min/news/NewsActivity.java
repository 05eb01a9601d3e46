package com.ralvotro.tsx.main.page_min.news;

import android.content.Context;
import android.content.Intent;

import com.ralvotro.tsx.base.xxbase.BaseTitleActivity;

/** The notification settings screen the settings open, in its plainest form. */
public class NewsActivity extends BaseTitleActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, NewsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getTitleName() {
        return "消息通知";
    }
}
