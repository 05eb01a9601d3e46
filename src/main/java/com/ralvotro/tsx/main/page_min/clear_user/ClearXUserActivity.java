package com.ralvotro.tsx.main.page_min.clear_user;

import android.content.Context;
import android.content.Intent;

import com.ralvotro.tsx.base.xxbase.BaseTitleActivity;

/** The account closing screen the settings open, in its plainest form. */
public class ClearXUserActivity extends BaseTitleActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, ClearXUserActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getTitleName() {
        return "注销账号";
    }
}
