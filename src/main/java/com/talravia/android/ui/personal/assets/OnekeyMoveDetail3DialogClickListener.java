/*
 * Turns a click on a dialog's view into the one-key-move result callback's dismissAndSubmit,
 * passing the dialog captured at creation together with the clicked view.
 */
package com.talravia.android.ui.personal.assets;

import android.app.Dialog;
import android.view.View;

final class OnekeyMoveDetail3DialogClickListener implements View.OnClickListener {
    private final OnekeyMoveDetailActivity.ResultDialogCallback callback;
    private final Dialog dialog;

    private OnekeyMoveDetail3DialogClickListener(OnekeyMoveDetailActivity.ResultDialogCallback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    /**
     * The constructor is private, so instances come only from here; the callback is stored without
     * a null check, so a null one fails only on click.
     */
    public static View.OnClickListener create(OnekeyMoveDetailActivity.ResultDialogCallback callback, Dialog dialog) {
        return new OnekeyMoveDetail3DialogClickListener(callback, dialog);
    }

    @Override
    public void onClick(View view) {
        this.callback.dismissAndSubmit(this.dialog, view);
    }
}
