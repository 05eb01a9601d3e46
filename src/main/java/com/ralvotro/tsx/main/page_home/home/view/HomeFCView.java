package com.ralvotro.tsx.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A floating spot of the home page; the home page hides it on every load. */
public class HomeFCView extends View {

    public HomeFCView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
