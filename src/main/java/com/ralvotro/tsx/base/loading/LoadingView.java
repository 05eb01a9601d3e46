package com.ralvotro.tsx.base.loading;

import android.content.Context;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXPopup;

/** A centred spinner shown while a request runs; a touch outside does not close it. */
public class LoadingView extends BaseXPopup {

    public LoadingView(Context context) {
        super(context, 2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_loading;
    }

    @Override
    protected void initView() {
        setAutoHide(false);
    }
}
