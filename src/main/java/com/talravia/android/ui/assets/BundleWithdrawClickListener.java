package com.talravia.android.ui.assets;

import android.view.View;

/**
 * Forwards clicks to BundleAssetWithdrawActivity.handleWithdrawClick together with the held
 * activity.
 */
final class BundleWithdrawClickListener implements View.OnClickListener {
	private final BundleAssetWithdrawActivity activity;

	private BundleWithdrawClickListener(BundleAssetWithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		BundleAssetWithdrawActivity.handleWithdrawClick(activity, view);
	}

	public static View.OnClickListener of(BundleAssetWithdrawActivity activity) {
		return new BundleWithdrawClickListener(activity);
	}
}
