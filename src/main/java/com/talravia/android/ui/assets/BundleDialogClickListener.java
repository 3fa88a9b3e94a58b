package com.talravia.android.ui.assets;

import android.app.Dialog;
import android.view.View;

/**
 * Holds both owner and dialog: the click dismisses that dialog and submits without a password.
 */
final class BundleDialogClickListener implements View.OnClickListener {
	private final BundleAssetWithdrawActivity owner;
	private final Dialog dialog;

	private BundleDialogClickListener(BundleAssetWithdrawActivity owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		owner.submit(null);
	}

	public static View.OnClickListener of(BundleAssetWithdrawActivity owner, Dialog dialog) {
		return new BundleDialogClickListener(owner, dialog);
	}
}
