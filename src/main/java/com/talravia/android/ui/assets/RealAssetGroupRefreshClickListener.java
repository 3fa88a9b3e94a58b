package com.talravia.android.ui.assets;

import android.view.View;

/**
 * Forwards a click to onCouponButtonClick on the fragment given at creation, passing the clicked
 * view.
 */
final class RealAssetGroupRefreshClickListener implements View.OnClickListener {
    private final RealAssetGroupFragment fragment;

    private RealAssetGroupRefreshClickListener(RealAssetGroupFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(RealAssetGroupFragment fragment) {
        return new RealAssetGroupRefreshClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onCouponButtonClick(v);
    }
}
