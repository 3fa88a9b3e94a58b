package com.talravia.android.ui.assets;

import android.view.View;

/**
 * Forwards a click to the activity's onBaseBack with the clicked view, and holds the activity for
 * as long as the listener lives.
 */
final class MyFundDetailFirstClickListener implements View.OnClickListener {
    private final MyFundDetailActivity activity;

    private MyFundDetailFirstClickListener(MyFundDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MyFundDetailActivity activity) {
        return new MyFundDetailFirstClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onBaseBack(v);
    }
}
