package com.ralvotro.tsx.main.page_min.msg_user;

import android.content.Context;
import android.content.Intent;

import com.ralvotro.tsx.base.xxbase.BaseTitleActivity;

/** The list of personal data collected, opened from the settings, in its plainest form. */
public class UserMsgListActivity extends BaseTitleActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, UserMsgListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getTitleName() {
        return "个人信息收集清单";
    }
}
