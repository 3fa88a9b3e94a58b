package com.talravia.android.ui.assets;

import android.view.View;

/**
 * Forwards clicks to MyCouponActivity.handleCouponClick together with the held activity.
 */
final class CouponClickListener implements View.OnClickListener {
	private final MyCouponActivity activity;

	private CouponClickListener(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		MyCouponActivity.handleCouponClick(activity, view);
	}

	public static View.OnClickListener of(MyCouponActivity activity) {
		return new CouponClickListener(activity);
	}
}
