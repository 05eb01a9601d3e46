package com.ralvotro.tsx.tools;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/** Clipboard and small text helpers. */
public class ClipboardUtil {

    /** The text on the clipboard, or "" when it holds none. */
    public static String check(Activity activity) {
        ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager == null ? null : manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }

    /** A number as text without a trailing ".0" for whole numbers. */
    public static String formatNumber(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    /** A plain text button, e.g. for the title bar's right slot. */
    public static android.widget.TextView createTextView(Context context, String text) {
        android.widget.TextView textView = new android.widget.TextView(context);
        textView.setText(text);
        textView.setTextSize(14);
        textView.setTextColor(0xFF333333);
        textView.setGravity(android.view.Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, 0, padding, 0);
        textView.setLayoutParams(new android.view.ViewGroup.LayoutParams(-2, -1));
        return textView;
    }
}
