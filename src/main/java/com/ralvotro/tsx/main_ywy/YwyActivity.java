package com.ralvotro.tsx.main_ywy;

import android.content.Context;
import android.content.Intent;

import app.api.HomeRepository;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXActivity;

/** The salesman's main screen. */
public class YwyActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, YwyActivity.class));
    }

    @Override
    public boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ywy;
    }

    @Override
    protected void loadData() {
        HomeRepository.getInstance().ensureHomePage().ensureYwyHomePage();
    }
}
