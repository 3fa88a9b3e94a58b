package com.talravia.android.ui.assets;

import android.app.Dialog;
import android.view.View;

/**
 * Pairs owner and dialog so that openUnbindCard receives the dialog the click came from.
 */
final class CouponDialogSecondListener implements View.OnClickListener {
	private final MyCouponActivity$3 owner;
	private final Dialog dialog;

	private CouponDialogSecondListener(MyCouponActivity$3 owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		owner.openUnbindCard(dialog, v);
	}

	public static View.OnClickListener of(MyCouponActivity$3 owner, Dialog dialog) {
		return new CouponDialogSecondListener(owner, dialog);
	}
}
