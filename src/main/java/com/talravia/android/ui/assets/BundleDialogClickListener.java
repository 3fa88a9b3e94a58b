package com.talravia.android.ui.assets;

import android.app.Dialog;
import android.view.View;

/**
 * Holds both owner and dialog so that dismissAndSubmit receives the dialog the click came from.
 */
final class BundleDialogClickListener implements View.OnClickListener {
	private final BundleAssetWithdrawActivity$2 owner;
	private final Dialog dialog;

	private BundleDialogClickListener(BundleAssetWithdrawActivity$2 owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		owner.dismissAndSubmit(dialog, v);
	}

	public static View.OnClickListener of(BundleAssetWithdrawActivity$2 owner, Dialog dialog) {
		return new BundleDialogClickListener(owner, dialog);
	}
}
