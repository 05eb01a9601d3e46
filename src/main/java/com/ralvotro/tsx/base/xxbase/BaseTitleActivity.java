package com.ralvotro.tsx.base.xxbase;

import android.os.Bundle;

import com.ralvotro.tsx.R;

/** A screen in its plainest form: the title bar with its title over an empty page. */
public abstract class BaseTitleActivity extends BaseXActivity {

    protected abstract String getTitleName();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText(getTitleName());
    }
}
