/*
 * Turns a click into a call to the static
 * OnekeyMoveDetailActivity.ResultDialogCallback.dismissDialog, passing the dialog bound at
 * creation and the clicked view; only the dialog is held.
 */
package com.talravia.android.ui.personal.assets;

import android.app.Dialog;
import android.view.View;

final class OnekeyMoveDetail3ClickListener implements View.OnClickListener {
    private final Dialog dialog;

    private OnekeyMoveDetail3ClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(Dialog dialog) {
        return new OnekeyMoveDetail3ClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        OnekeyMoveDetailActivity.ResultDialogCallback.dismissDialog(this.dialog, view);
    }
}
