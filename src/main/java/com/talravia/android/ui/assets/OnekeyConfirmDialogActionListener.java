package com.talravia.android.ui.assets;

import android.app.Dialog;
import android.view.View;

/**
 * Holds a ConfirmDialogHandler and a dialog. On click it calls submitWithoutPassword with that
 * dialog and the clicked view.
 */
final class OnekeyConfirmDialogActionListener implements View.OnClickListener {
    private final OnekeyConfirmAdjustActivity.ConfirmDialogHandler owner;
    private final Dialog dialog;

    private OnekeyConfirmDialogActionListener(
            OnekeyConfirmAdjustActivity.ConfirmDialogHandler owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    /**
     * The parameter named activity is a ConfirmDialogHandler.
     */
    public static View.OnClickListener create(
            OnekeyConfirmAdjustActivity.ConfirmDialogHandler activity, Dialog dialog) {
        return new OnekeyConfirmDialogActionListener(activity, dialog);
    }

    @Override
    public void onClick(View v) {
        owner.submitWithoutPassword(this.dialog, v);
    }
}
