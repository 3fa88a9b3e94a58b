package com.talravia.android.ui.assets;

import android.view.View;

/**
 * Forwards a click to openMyCoupons on the fragment given at creation, passing the clicked
 * view.
 */
final class RealAssetGroupSecondClickListener2 implements View.OnClickListener {
    private final RealAssetGroupFragment fragment;

    private RealAssetGroupSecondClickListener2(RealAssetGroupFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(RealAssetGroupFragment fragment) {
        return new RealAssetGroupSecondClickListener2(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.openMyCoupons(v);
    }
}
