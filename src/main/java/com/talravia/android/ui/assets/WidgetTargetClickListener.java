package com.talravia.android.ui.assets;

import android.view.View;

import com.talravia.android.ui.widgets.CouponDialog;

/**
 * Hands its CouponDialog and the clicked view to the fragment's static dismissDialog, so
 * no fragment reference is held.
 */
final class WidgetTargetClickListener implements View.OnClickListener {
    private final CouponDialog target;

    private WidgetTargetClickListener(CouponDialog target) {
        this.target = target;
    }

    public static View.OnClickListener create(CouponDialog target) {
        return new WidgetTargetClickListener(target);
    }

    @Override
    public void onClick(View v) {
        RealAssetGroupFragment.dismissDialog(this.target, v);
    }
}
