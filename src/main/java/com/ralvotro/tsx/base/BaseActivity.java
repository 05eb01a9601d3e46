package com.ralvotro.tsx.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

/**
 * A screen that builds itself: onInit(savedInstanceState) runs from onCreate and sets its own
 * content (no title bar of the base's, unlike BaseXActivity).
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onInit(savedInstanceState);
    }

    protected abstract void onInit(@Nullable Bundle savedInstanceState);
}
