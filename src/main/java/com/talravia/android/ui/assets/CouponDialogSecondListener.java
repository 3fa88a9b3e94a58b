package com.talravia.android.ui.assets;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.talravia.android.ui.personal.bank.UnbindCardActivity;

/**
 * Pairs owner and dialog so that the click closes its own dialog before the card screen opens (request 444).
 */
final class CouponDialogSecondListener implements View.OnClickListener {
	private final MyCouponActivity owner;
	private final Dialog dialog;

	private CouponDialogSecondListener(MyCouponActivity owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		owner.startActivityForResult(new Intent(owner, UnbindCardActivity.class), 444);
	}

	public static View.OnClickListener of(MyCouponActivity owner, Dialog dialog) {
		return new CouponDialogSecondListener(owner, dialog);
	}
}
