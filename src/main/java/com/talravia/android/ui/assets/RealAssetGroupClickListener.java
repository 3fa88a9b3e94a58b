package com.talravia.android.ui.assets;

import android.view.View;

/**
 * Forwards clicks to RealAssetGroupFragment.openMessageCenter with the held fragment. Create it
 * through of().
 */
final class RealAssetGroupClickListener implements View.OnClickListener {
	private final RealAssetGroupFragment fragment;

	private RealAssetGroupClickListener(RealAssetGroupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.openMessageCenter(view);
	}

	public static View.OnClickListener of(RealAssetGroupFragment fragment) {
		return new RealAssetGroupClickListener(fragment);
	}
}
