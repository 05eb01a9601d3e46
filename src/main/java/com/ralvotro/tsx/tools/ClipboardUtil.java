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

    private static Context appContext;

    /** Keeps the application's context (the home page calls it on every resume). */
    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    /** Shows a goods' near-expiry mark when its expiry date is within the next six months, else hides it. */
    public static void bindExpiryImage(com.ralvotro.tsx.bean.goods.Goods goods, android.widget.ImageView view) {
        view.setVisibility(DateRangeUtils.isNearExpiry(goods.getExpirationDate()) ? android.view.View.VISIBLE : android.view.View.GONE);
    }
}
