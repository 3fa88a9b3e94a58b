/*
 * Click handler that does nothing but close the dialog it holds; callers get instances only from
 * the static of() factory, because the constructor is private.
 */
package com.talravia.android.ui.assets;

import android.app.Dialog;
import android.view.View;

/**
 * Needs only the dialog, which it dismisses.
 */
final class BundleDialogDismissListener implements View.OnClickListener {
	private final Dialog dialog;

	private BundleDialogDismissListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

	public static View.OnClickListener of(Dialog dialog) {
		return new BundleDialogDismissListener(dialog);
	}
}
