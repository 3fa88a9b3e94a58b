package com.talravia.android.ui.assets;

import android.view.View;

/**
 * Routes a click to onToolbarBack on the activity given at creation, passing the
 * clicked view.
 */
final class OnekeyConfirmSecondClickListener implements View.OnClickListener {
    private final OnekeyConfirmAdjustActivity activity;

    private OnekeyConfirmSecondClickListener(OnekeyConfirmAdjustActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(OnekeyConfirmAdjustActivity activity) {
        return new OnekeyConfirmSecondClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onToolbarBack(v);
    }
}
