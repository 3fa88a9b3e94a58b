/*
 * Turns a click into a call to the static ResultDialogCallback.dismissDialog, passing the dialog
 * bound at creation and the clicked view; no callback instance is held, so only the dialog
 * reference is kept.
 */
package com.talravia.android.ui.personal.assets;

import android.app.Dialog;
import android.view.View;

final class BundleWithdrawDetail3StaticDialogClickListener implements View.OnClickListener {
    private final Dialog dialog;

    private BundleWithdrawDetail3StaticDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(Dialog dialog) {
        return new BundleWithdrawDetail3StaticDialogClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        BundleWithdrawDetailActivity.ResultDialogCallback.dismissDialog(this.dialog, view);
    }
}
