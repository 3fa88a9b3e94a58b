package com.talravia.android.ui.assets;

import android.view.View;

/**
 * Forwards clicks to RealAssetGroupFragment.openLogin with the held fragment. Create it
 * through of().
 */
final class RealAssetGroupSecondClickListener implements View.OnClickListener {
	private final RealAssetGroupFragment fragment;

	private RealAssetGroupSecondClickListener(RealAssetGroupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.openLogin(view);
	}

	public static View.OnClickListener of(RealAssetGroupFragment fragment) {
		return new RealAssetGroupSecondClickListener(fragment);
	}
}
