package com.talravia.android.ui.assets;

import android.app.Dialog;
import android.view.View;

/**
 * Pairs owner and dialog so that the click closes its own dialog before exchangeCoupon runs.
 */
final class CouponDialogConfirmListener implements View.OnClickListener {
	private final MyCouponActivity owner;
	private final Dialog dialog;

	private CouponDialogConfirmListener(MyCouponActivity owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		owner.exchangeCoupon();
	}

	public static View.OnClickListener of(MyCouponActivity owner, Dialog dialog) {
		return new CouponDialogConfirmListener(owner, dialog);
	}
}
