/*
 * Adapts a BaseActivity into a click listener: each click passes its clicked view on to the
 * activity's onBaseBack method.
 */
package com.talravia.android.ui.base;

import android.view.View;

/**
 * Click listener forwarding clicks to the activity's back handler.
 */
final class ActivityActionClickListener implements View.OnClickListener {
    private final BaseActivity activity;

    /**
     * Private, so instances come only from create(), which hands back the plain listener type.
     */
    private ActivityActionClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(BaseActivity activity) {
        return new ActivityActionClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onBaseBack(view);
    }
}
