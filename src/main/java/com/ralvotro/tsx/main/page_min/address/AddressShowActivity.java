package com.ralvotro.tsx.main.page_min.address;

import android.content.Context;
import android.content.Intent;

import com.ralvotro.tsx.base.xxbase.BaseTitleActivity;

/** The delivery address screen the settings open, in its plainest form. */
public class AddressShowActivity extends BaseTitleActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, AddressShowActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getTitleName() {
        return "收货地址";
    }
}
