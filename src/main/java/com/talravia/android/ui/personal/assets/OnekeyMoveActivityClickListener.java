package com.talravia.android.ui.personal.assets;

import android.view.View;

/**
 * Toolbar listener that holds a strong reference to the activity. Each click goes to that
 * activity's onToolbarBack.
 */
final class OnekeyMoveActivityClickListener implements View.OnClickListener {
    private final OnekeyMoveDetailActivity activity;

    private OnekeyMoveActivityClickListener(OnekeyMoveDetailActivity onekeyMoveDetailActivity) {
        this.activity = onekeyMoveDetailActivity;
    }

    public static View.OnClickListener create(OnekeyMoveDetailActivity onekeyMoveDetailActivity) {
        return new OnekeyMoveActivityClickListener(onekeyMoveDetailActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onToolbarBack(view);
    }
}
