/*
 * Turns a click into a call to the static group-detail DialogCallback.dismissDialog with the
 * dialog bound at creation and the clicked view; no callback instance is kept.
 */
package com.talravia.android.ui.personal.assets;

import android.app.Dialog;
import android.view.View;

final class BundleWithdrawGroupDetailStaticDialogClickListener implements View.OnClickListener {
    private final Dialog dialog;

    private BundleWithdrawGroupDetailStaticDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(Dialog dialog) {
        return new BundleWithdrawGroupDetailStaticDialogClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        BundleWithdrawGroupDetailActivity.DialogCallback.dismissDialog(this.dialog, view);
    }
}
