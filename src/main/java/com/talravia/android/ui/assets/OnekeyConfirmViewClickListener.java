package com.talravia.android.ui.assets;

import android.view.View;

/**
 * Holds a view captured at creation. On click it passes that captured view first and the clicked
 * view second to onDoNextClick.
 */
final class OnekeyConfirmViewClickListener implements View.OnClickListener {
    private final OnekeyConfirmAdjustActivity activity;
    private final View view;

    private OnekeyConfirmViewClickListener(
            OnekeyConfirmAdjustActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public static View.OnClickListener create(
            OnekeyConfirmAdjustActivity activity, View view) {
        return new OnekeyConfirmViewClickListener(activity, view);
    }

    @Override
    public void onClick(View v) {
        activity.onDoNextClick(this.view, v);
    }
}
