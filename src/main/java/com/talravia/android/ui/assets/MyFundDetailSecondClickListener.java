package com.talravia.android.ui.assets;

import android.view.View;

/**
 * Forwards a click to the activity's onToolbarBack with the clicked view, and keeps a strong
 * reference to the activity.
 */
final class MyFundDetailSecondClickListener implements View.OnClickListener {
    private final MyFundDetailActivity activity;

    private MyFundDetailSecondClickListener(MyFundDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MyFundDetailActivity activity) {
        return new MyFundDetailSecondClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onToolbarBack(v);
    }
}
