package com.ralvotro.tsx.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;

/** A bottom tab: the bound tab's title over its icon for the selected or unselected state. */
public class BottomBar extends TextView {

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(CustomTabEntity tab, boolean selected) {
        if (tab == null) {
            return;
        }
        setText(tab.getTabTitle());
        setSelected(selected);
        setCompoundDrawablesWithIntrinsicBounds(0, selected ? tab.getTabSelectedIcon() : tab.getTabUnselectedIcon(), 0, 0);
    }
}
