package com.talravia.android.ui.assets;

import android.app.Dialog;
import android.view.View;

/**
 * Needs only the dialog and forwards to the static MyCouponActivity$3.cancelDialog.
 */
final class CouponDialogCancelListener implements View.OnClickListener {
	private final Dialog dialog;

	private CouponDialogCancelListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		MyCouponActivity$3.cancelDialog(dialog, v);
	}

	public static View.OnClickListener of(Dialog dialog) {
		return new CouponDialogCancelListener(dialog);
	}
}
