/*
 * Turns a click into a call to the static DialogCallback.dismissDialog with the dialog bound at
 * creation and the clicked view; only the dialog is held, with no callback instance.
 */
package com.talravia.android.ui.personal.assets;

import android.app.Dialog;
import android.view.View;

final class BundleWithdrawDetailStaticDialogClickListener implements View.OnClickListener {
    private final Dialog dialog;

    private BundleWithdrawDetailStaticDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(Dialog dialog) {
        return new BundleWithdrawDetailStaticDialogClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        BundleWithdrawDetailActivity.DialogCallback.dismissDialog(this.dialog, view);
    }
}
