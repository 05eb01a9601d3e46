package com.ralvotro.tsx.ui.activits;

import android.content.Context;
import android.content.Intent;

import com.ralvotro.tsx.base.xxbase.BaseTitleActivity;

/** The new-version notice the settings open when the server has a newer app, in its plainest form. */
public class DiaLogActivtiy extends BaseTitleActivity {

    public static void show(Context context) {
        Intent intent = new Intent(context, DiaLogActivtiy.class);
        context.startActivity(intent);
    }

    @Override
    protected String getTitleName() {
        return "发现新版本";
    }
}
