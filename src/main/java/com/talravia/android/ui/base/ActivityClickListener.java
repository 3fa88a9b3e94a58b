/*
 * Adapts a BaseActivity into a click listener: each click passes its clicked view to the
 * activity's onToolbarBack method.
 */
package com.talravia.android.ui.base;

import android.view.View;

/**
 * Click listener forwarding clicks to the activity's toolbar back handler.
 */
final class ActivityClickListener implements View.OnClickListener {
    private final BaseActivity activity;

    /**
     * Private, so instances come only from create(), which returns the plain listener type.
     */
    private ActivityClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(BaseActivity activity) {
        return new ActivityClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onToolbarBack(view);
    }
}
