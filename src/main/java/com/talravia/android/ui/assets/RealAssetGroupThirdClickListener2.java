package com.talravia.android.ui.assets;

import android.view.View;

/**
 * Forwards a click to dismissCouponDialog on the fragment given at creation, passing the clicked
 * view.
 */
final class RealAssetGroupThirdClickListener2 implements View.OnClickListener {
    private final RealAssetGroupFragment fragment;

    private RealAssetGroupThirdClickListener2(RealAssetGroupFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(RealAssetGroupFragment fragment) {
        return new RealAssetGroupThirdClickListener2(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.dismissCouponDialog(v);
    }
}
