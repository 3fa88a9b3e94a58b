/*
 * Turns a click on a dialog's view into a call to the dialog callback's onDialogClick, handing
 * over the dialog captured at creation together with the clicked view.
 */
package com.talravia.android.ui.personal.assets;

import android.app.Dialog;
import android.view.View;

final class BundleWithdrawDetailDialogClickListener implements View.OnClickListener {
    private final BundleWithdrawDetailActivity.DialogCallback callback;
    private final Dialog dialog;

    private BundleWithdrawDetailDialogClickListener(BundleWithdrawDetailActivity.DialogCallback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    /**
     * The constructor is private, so instances come only from here; neither argument is checked
     * for null.
     */
    public static View.OnClickListener create(BundleWithdrawDetailActivity.DialogCallback callback, Dialog dialog) {
        return new BundleWithdrawDetailDialogClickListener(callback, dialog);
    }

    @Override
    public void onClick(View view) {
        this.callback.onDialogClick(this.dialog, view);
    }
}
