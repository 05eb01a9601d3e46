package com.ralvotro.tsx.tools;

import android.os.SystemClock;
import android.view.View;

/** A click listener that ignores a second click within half a second of the last one it passed on. */
public abstract class SafeClickListener implements View.OnClickListener {

    private static final long MIN_INTERVAL = 500;
    private long lastClick = -MIN_INTERVAL;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (now - lastClick >= MIN_INTERVAL) {
            lastClick = now;
            onSafeClick(v);
        }
    }

    protected abstract void onSafeClick(View view);
}
