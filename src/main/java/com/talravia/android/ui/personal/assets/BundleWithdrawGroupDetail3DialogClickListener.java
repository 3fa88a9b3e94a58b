/*
 * Turns a click on a dialog's view into the group-detail result callback's retryRepair, passing
 * along the dialog captured at creation and the clicked view.
 */
package com.talravia.android.ui.personal.assets;

import android.app.Dialog;
import android.view.View;

final class BundleWithdrawGroupDetail3DialogClickListener implements View.OnClickListener {
    private final BundleWithdrawGroupDetailActivity.ResultDialogCallback callback;
    private final Dialog dialog;

    private BundleWithdrawGroupDetail3DialogClickListener(BundleWithdrawGroupDetailActivity.ResultDialogCallback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    /**
     * The constructor is private, so this factory is the only entry point; callback and dialog are
     * stored as given, and a null callback would fail only when a click arrives.
     */
    public static View.OnClickListener create(BundleWithdrawGroupDetailActivity.ResultDialogCallback callback, Dialog dialog) {
        return new BundleWithdrawGroupDetail3DialogClickListener(callback, dialog);
    }

    @Override
    public void onClick(View view) {
        this.callback.retryRepair(this.dialog, view);
    }
}
