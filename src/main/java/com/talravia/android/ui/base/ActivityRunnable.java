/*
 * Wraps a BaseActivity as a Runnable, so its registerUmengToken call can be handed to any API that
 * takes a Runnable.
 */
package com.talravia.android.ui.base;

/**
 * Runnable forwarding to {@link BaseActivity#registerUmengToken()}.
 */
public final class ActivityRunnable implements Runnable {
    private final BaseActivity activity;

    /**
     * Private; create() is the only way to build one.
     */
    private ActivityRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(BaseActivity activity) {
        return new ActivityRunnable(activity);
    }

    @Override
    public void run() {
        activity.registerUmengToken();
    }
}
