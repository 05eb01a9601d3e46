package com.ralvotro.tsx.main_ywy.page_ywymy.help_qual.qual;

import com.ralvotro.tsx.base.xxbase.BaseTitleActivity;

/** The salesman's upload of a customer's qualifications, in its plainest form. */
public class QualYwyAddActivity extends BaseTitleActivity {

    @Override
    protected String getTitleName() {
        return "上传客户资质";
    }
}
