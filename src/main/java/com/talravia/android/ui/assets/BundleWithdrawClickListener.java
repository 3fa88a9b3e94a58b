/*
 * Click handler that passes the clicked view unchanged to
 * BundleAssetWithdrawActivity.onToolbarBack, so the activity sees which view fired; the
 * constructor is private, so instances come only from of(activity).
 */
package com.talravia.android.ui.assets;

import android.view.View;

/**
 * Forwards clicks to the held activity's onToolbarBack (opens VerifyTradeMessageActivity).
 */
final class BundleWithdrawClickListener implements View.OnClickListener {
	private final BundleAssetWithdrawActivity activity;

	private BundleWithdrawClickListener(BundleAssetWithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onToolbarBack(view);
	}

	public static View.OnClickListener of(BundleAssetWithdrawActivity activity) {
		return new BundleWithdrawClickListener(activity);
	}
}
