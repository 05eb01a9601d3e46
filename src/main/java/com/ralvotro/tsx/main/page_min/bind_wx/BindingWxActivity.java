package com.ralvotro.tsx.main.page_min.bind_wx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXActivity;

/** 绑定微信: the plainest form of the screen the settings open. */
public class BindingWxActivity extends BaseXActivity {

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, BindingWxActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("绑定微信");
    }
}
