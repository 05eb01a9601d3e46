package com.ralvotro.tsx.main.page_min.qual;

import com.ralvotro.tsx.base.xxbase.BaseTitleActivity;

/** The qualification screen that QualAddActivity returns to when it is open, in its plainest form. */
public class QualActivity extends BaseTitleActivity {

    @Override
    protected String getTitleName() {
        return "我的资质";
    }
}
