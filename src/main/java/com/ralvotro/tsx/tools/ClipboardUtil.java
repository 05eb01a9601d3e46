package com.ralvotro.tsx.tools;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;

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

    /** Whether every one of the permissions is granted. */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission)
                    != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void copy(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** A code field: a code of 4 to 6 digits on the clipboard is filled in. */
    public static void setupEditText(EditText editText) {
        ClipboardManager manager = (ClipboardManager) editText.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager == null ? null : manager.getPrimaryClip();
        CharSequence text = clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).getText();
        if (text != null && text.toString().trim().matches("\\d{4,6}")) {
            editText.setText(text.toString().trim());
        }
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
        textView.setLayoutParams(new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        return textView;
    }

    /** The home page calls it on every resume; nothing here keeps a context. */
    public static void init(Context context) {
    }

    /** Shows a goods' near-expiry mark when its expiry date is within the next six months, else hides it. */
    public static void bindExpiryImage(com.ralvotro.tsx.bean.goods.Goods goods, android.widget.ImageView view) {
        view.setVisibility(DateRangeUtils.isNearExpiry(goods.getExpirationDate()) ? android.view.View.VISIBLE : android.view.View.GONE);
    }
}
