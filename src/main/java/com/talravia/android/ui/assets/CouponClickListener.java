package com.talravia.android.ui.assets;

import android.view.View;

/**
 * Forwards clicks to the held activity's onToolbarBack (opens the coupon rules).
 */
final class CouponClickListener implements View.OnClickListener {
	private final MyCouponActivity activity;

	private CouponClickListener(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onToolbarBack(view);
	}

	public static View.OnClickListener of(MyCouponActivity activity) {
		return new CouponClickListener(activity);
	}
}
