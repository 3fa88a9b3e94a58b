/*
 * Carries just the Dialog captured by create, as
 * BundleWithdrawGroupDetailActivity.ResultDialogCallback.dismissDialog is static and needs no
 * activity or callback instance. Every click hands over that same dialog, and the private
 * constructor makes create the sole factory.
 */
package com.talravia.android.ui.personal.assets;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that passes its dialog and the clicked view to
 * BundleWithdrawGroupDetailActivity.ResultDialogCallback.dismissDialog.
 */
final class WithdrawGroupDetailDialogClickListener implements View.OnClickListener {
    private final Dialog dialog;

    private WithdrawGroupDetailDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(Dialog dialog) {
        return new WithdrawGroupDetailDialogClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        BundleWithdrawGroupDetailActivity.ResultDialogCallback.dismissDialog(dialog, view);
    }
}
