package com.talravia.android.ui.assets;

import android.app.Dialog;
import android.view.View;

/**
 * Needs only the dialog and forwards to the static BundleAssetWithdrawActivity$2.dismissDialog.
 */
final class BundleDialogDismissListener implements View.OnClickListener {
	private final Dialog dialog;

	private BundleDialogDismissListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		BundleAssetWithdrawActivity$2.dismissDialog(dialog, view);
	}

	public static View.OnClickListener of(Dialog dialog) {
		return new BundleDialogDismissListener(dialog);
	}
}
