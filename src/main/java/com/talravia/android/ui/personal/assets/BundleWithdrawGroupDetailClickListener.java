package com.talravia.android.ui.personal.assets;

import android.view.View;

/**
 * Toolbar listener that holds a strong reference to the activity. Each click passes the view to
 * that activity's onToolbarBack.
 */
final class BundleWithdrawGroupDetailClickListener implements View.OnClickListener {
    private final BundleWithdrawGroupDetailActivity activity;

    private BundleWithdrawGroupDetailClickListener(BundleWithdrawGroupDetailActivity bundleWithdrawGroupDetailActivity) {
        this.activity = bundleWithdrawGroupDetailActivity;
    }

    public static View.OnClickListener create(BundleWithdrawGroupDetailActivity bundleWithdrawGroupDetailActivity) {
        return new BundleWithdrawGroupDetailClickListener(bundleWithdrawGroupDetailActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onToolbarBack(view);
    }
}
