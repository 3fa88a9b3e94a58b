package com.talravia.android.ui.assets;

import android.app.Dialog;
import android.view.View;

/**
 * Pairs owner and dialog so that confirmExchange receives the dialog the click came from.
 */
final class CouponDialogConfirmListener implements View.OnClickListener {
	private final MyCouponActivity$3 owner;
	private final Dialog dialog;

	private CouponDialogConfirmListener(MyCouponActivity$3 owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		owner.confirmExchange(dialog, v);
	}

	public static View.OnClickListener of(MyCouponActivity$3 owner, Dialog dialog) {
		return new CouponDialogConfirmListener(owner, dialog);
	}
}
