package com.ralvotro.tsx.main.page_min.qual;

import android.os.Bundle;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXActivity;

/** The qualification screen that QualAddActivity returns to when it is open (its plainest form: the title). */
public class QualActivity extends BaseXActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qual;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("我的资质");
    }
}
