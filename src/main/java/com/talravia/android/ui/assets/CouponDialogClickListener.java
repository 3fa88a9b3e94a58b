/*
 * Click handler tied to a CouponDialog that dismisses it when the view is clicked; despite its
 * name, instance() returns a new object on each call.
 */
package com.talravia.android.ui.assets;

import android.view.View;

import com.talravia.android.ui.widgets.CouponDialog;

final class CouponDialogClickListener implements View.OnClickListener {
	private final CouponDialog dialog;

	private CouponDialogClickListener(CouponDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

	public static View.OnClickListener instance(CouponDialog dialog) {
		return new CouponDialogClickListener(dialog);
	}
}
