package com.ralvotro.tsx.main_ywy.page_ywymy.help_qual.qual;

import android.os.Bundle;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXActivity;

/** The salesman's upload of a customer's qualifications (its plainest form: the title). */
public class QualYwyAddActivity extends BaseXActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qual;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("上传客户资质");
    }
}
