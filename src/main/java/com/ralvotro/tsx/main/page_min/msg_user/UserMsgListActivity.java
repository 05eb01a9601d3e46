package com.ralvotro.tsx.main.page_min.msg_user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXActivity;

/** 个人信息收集清单: the plainest form of the screen the settings open. */
public class UserMsgListActivity extends BaseXActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, UserMsgListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("个人信息收集清单");
    }
}
