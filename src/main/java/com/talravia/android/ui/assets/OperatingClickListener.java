package com.talravia.android.ui.assets;

import android.view.View;

/**
 * Forwards clicks to AbstractAssetOperatingFragment.handleClick with the held fragment. Create it
 * through of().
 */
final class OperatingClickListener implements View.OnClickListener {
	private final AbstractAssetOperatingFragment fragment;

	private OperatingClickListener(AbstractAssetOperatingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		AbstractAssetOperatingFragment.handleClick(fragment, view);
	}

	public static View.OnClickListener of(AbstractAssetOperatingFragment fragment) {
		return new OperatingClickListener(fragment);
	}
}
