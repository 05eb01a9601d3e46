package com.ralvotro.tsx.main.page_home.home.quee;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralvotro.tsx.tools.ListUtils;

import java.util.List;

/** The home page's news line: its texts in one scrolling (marquee) line; hidden without texts. */
public class HomeNewMarqueeView extends TextView {

    public HomeNewMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    public void setData(List<String> texts) {
        setVisibility(ListUtils.isEmpty(texts) ? GONE : VISIBLE);
        setText(texts == null ? "" : TextUtils.join("    ", texts));
        setSelected(true);
    }

    /** Stops the scrolling. */
    public void stop() {
        setSelected(false);
    }
}
