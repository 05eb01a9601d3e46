package com.ralvotro.tsx.main.page_min.bind_wx;

import android.content.Context;
import android.content.Intent;

import com.ralvotro.tsx.base.xxbase.BaseTitleActivity;

/** The WeChat binding screen the settings open, in its plainest form. */
public class BindingWxActivity extends BaseTitleActivity {

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, BindingWxActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected String getTitleName() {
        return "绑定微信";
    }
}
