package com.talravia.android.ui.assets;

import android.view.View;

/**
 * Forwards clicks to the held fragment's onSubmitClick. Create it
 * through of().
 */
final class OperatingClickListener implements View.OnClickListener {
	private final AbstractAssetOperatingFragment fragment;

	private OperatingClickListener(AbstractAssetOperatingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.onSubmitClick(view);
	}

	public static View.OnClickListener of(AbstractAssetOperatingFragment fragment) {
		return new OperatingClickListener(fragment);
	}
}
