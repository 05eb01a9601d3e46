package com.ralvotro.tsx.main.page_min.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXActivity;

/** 消息通知: the plainest form of the screen the settings open. */
public class NewsActivity extends BaseXActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, NewsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("消息通知");
    }
}
