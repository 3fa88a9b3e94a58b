/*
 * Calls cancel() on its dialog when clicked, so unlike dismiss() any cancel listener registered on
 * that dialog also runs; build instances through of(dialog).
 */
package com.talravia.android.ui.assets;

import android.app.Dialog;
import android.view.View;

/**
 * Needs only the dialog, which it cancels.
 */
final class CouponDialogCloseListener implements View.OnClickListener {
	private final Dialog dialog;

	private CouponDialogCloseListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}

	public static View.OnClickListener of(Dialog dialog) {
		return new CouponDialogCloseListener(dialog);
	}
}
