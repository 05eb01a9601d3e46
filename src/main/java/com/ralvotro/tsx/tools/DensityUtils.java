package com.ralvotro.tsx.tools;

import android.content.Context;

/** Sizes in dp to pixels. */
public class DensityUtils {

    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
