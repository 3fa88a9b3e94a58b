package com.talravia.android.ui.assets;

import android.app.Dialog;
import android.view.View;

/**
 * Holds the activity and a dialog. On click it dismisses that dialog and submits without a
 * password.
 */
final class OnekeyConfirmDialogActionListener implements View.OnClickListener {
    private final OnekeyConfirmAdjustActivity owner;
    private final Dialog dialog;

    private OnekeyConfirmDialogActionListener(
            OnekeyConfirmAdjustActivity owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    /**
     * The parameter named activity is the owning OnekeyConfirmAdjustActivity.
     */
    public static View.OnClickListener create(
            OnekeyConfirmAdjustActivity activity, Dialog dialog) {
        return new OnekeyConfirmDialogActionListener(activity, dialog);
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        owner.submit(null);
    }
}
