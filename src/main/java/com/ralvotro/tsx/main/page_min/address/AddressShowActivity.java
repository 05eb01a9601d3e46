package com.ralvotro.tsx.main.page_min.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXActivity;

/** 收货地址: the plainest form of the screen the settings open. */
public class AddressShowActivity extends BaseXActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, AddressShowActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("收货地址");
    }
}
