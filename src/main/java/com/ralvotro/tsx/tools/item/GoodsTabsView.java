package com.ralvotro.tsx.tools.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/** A goods row's labels, as the goods carries them; hidden without labels. */
public class GoodsTabsView extends TextView {

    public GoodsTabsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabs(String label) {
        setText(label);
        setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
    }
}
