package com.talravia.android.ui.assets;

import android.view.View;

/**
 * Forwards a click to closeCouponDialog on the fragment given at creation, passing the clicked
 * view.
 */
final class RealAssetGroupFourthClickListener implements View.OnClickListener {
    private final RealAssetGroupFragment fragment;

    private RealAssetGroupFourthClickListener(RealAssetGroupFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(RealAssetGroupFragment fragment) {
        return new RealAssetGroupFourthClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.closeCouponDialog(v);
    }
}
