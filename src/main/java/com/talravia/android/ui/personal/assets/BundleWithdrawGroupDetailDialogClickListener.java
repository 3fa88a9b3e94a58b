/*
 * Turns a click on a dialog's view into the group-detail dialog callback's onCancelConfirmed,
 * passing the dialog captured at creation and the clicked view.
 */
package com.talravia.android.ui.personal.assets;

import android.app.Dialog;
import android.view.View;

final class BundleWithdrawGroupDetailDialogClickListener implements View.OnClickListener {
    private final BundleWithdrawGroupDetailActivity.DialogCallback callback;
    private final Dialog dialog;

    private BundleWithdrawGroupDetailDialogClickListener(BundleWithdrawGroupDetailActivity.DialogCallback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    /**
     * The constructor is private, so instances come only from here; the callback is not checked
     * for null, so a null one fails only at click time.
     */
    public static View.OnClickListener create(BundleWithdrawGroupDetailActivity.DialogCallback callback, Dialog dialog) {
        return new BundleWithdrawGroupDetailDialogClickListener(callback, dialog);
    }

    @Override
    public void onClick(View view) {
        this.callback.onCancelConfirmed(this.dialog, view);
    }
}
