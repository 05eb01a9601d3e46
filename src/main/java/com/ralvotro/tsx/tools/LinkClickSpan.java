package com.ralvotro.tsx.tools;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/** A clickable span for links in running text: the span's own colour, no underline. */
public abstract class LinkClickSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
