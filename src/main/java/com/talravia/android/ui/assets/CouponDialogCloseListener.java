package com.talravia.android.ui.assets;

import android.app.Dialog;
import android.view.View;

/**
 * Needs only the dialog and forwards to the static MyCouponActivity$3.closeDialog.
 */
final class CouponDialogCloseListener implements View.OnClickListener {
	private final Dialog dialog;

	private CouponDialogCloseListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		MyCouponActivity$3.closeDialog(dialog, v);
	}

	public static View.OnClickListener of(Dialog dialog) {
		return new CouponDialogCloseListener(dialog);
	}
}
