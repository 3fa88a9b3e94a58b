/*
 * Stateless handler shared as one singleton instance; each click passes the clicked view to the
 * static RealAssetGroupFragment.ignoreClick.
 */
package com.talravia.android.ui.assets;

import android.view.View;

final class ResetClickListener implements View.OnClickListener {
	private static final ResetClickListener INSTANCE = new ResetClickListener();

	private ResetClickListener() {
	}

	public static View.OnClickListener instance() {
		return INSTANCE;
	}

	@Override
	public void onClick(View view) {
		RealAssetGroupFragment.ignoreClick(view);
	}
}
