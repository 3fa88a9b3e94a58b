/*
 * Turns a click on a view inside a dialog into a call to the result-dialog callback's
 * onDialogClick, passing the dialog captured at creation along with the clicked view.
 */
package com.talravia.android.ui.personal.assets;

import android.app.Dialog;
import android.view.View;

final class BundleWithdrawDetail3DialogClickListener implements View.OnClickListener {
    private final BundleWithdrawDetailActivity.ResultDialogCallback callback;
    private final Dialog dialog;

    private BundleWithdrawDetail3DialogClickListener(BundleWithdrawDetailActivity.ResultDialogCallback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    /**
     * The constructor is private, so this factory is the only way to build one; both arguments are
     * stored as given, without a null check.
     */
    public static View.OnClickListener create(BundleWithdrawDetailActivity.ResultDialogCallback callback, Dialog dialog) {
        return new BundleWithdrawDetail3DialogClickListener(callback, dialog);
    }

    @Override
    public void onClick(View view) {
        this.callback.onDialogClick(this.dialog, view);
    }
}
