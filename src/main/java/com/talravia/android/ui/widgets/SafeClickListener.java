package com.talravia.android.ui.widgets;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that ignores repeated clicks: a click within MIN_CLICK_INTERVAL ms of the last
 * accepted one is dropped, so a double tap starts a request or a screen only once.
 */
public abstract class SafeClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL = 1000;

    /**
     * Starts one interval in the past, so the very first click is always accepted.
     */
    private long lastClickTime = -MIN_CLICK_INTERVAL;

    public SafeClickListener() {
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            onSafeClick(v);
        }
    }

    protected abstract void onSafeClick(View v);
}
