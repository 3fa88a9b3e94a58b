package com.talravia.android.ui.assets;

import android.view.View;

/**
 * Forwards clicks to RealAssetGroupFragment.openTradeRecords with the held fragment. Create it
 * through of().
 */
final class RealAssetGroupThirdClickListener implements View.OnClickListener {
	private final RealAssetGroupFragment fragment;

	private RealAssetGroupThirdClickListener(RealAssetGroupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.openTradeRecords(view);
	}

	public static View.OnClickListener of(RealAssetGroupFragment fragment) {
		return new RealAssetGroupThirdClickListener(fragment);
	}
}
