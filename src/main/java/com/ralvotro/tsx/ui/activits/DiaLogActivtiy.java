package com.ralvotro.tsx.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXActivity;

/** 发现新版本: the plainest form of the screen the settings open. */
public class DiaLogActivtiy extends BaseXActivity {

    public static void show(Context context) {
        Intent intent = new Intent(context, DiaLogActivtiy.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("发现新版本");
    }
}
