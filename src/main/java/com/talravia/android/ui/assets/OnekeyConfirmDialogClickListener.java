package com.talravia.android.ui.assets;

import android.app.Dialog;
import android.view.View;

/**
 * Binds a dialog to the activity's static dismissDialog, so this listener holds no activity
 * instance.
 */
final class OnekeyConfirmDialogClickListener implements View.OnClickListener {
    private final Dialog dialog;

    private OnekeyConfirmDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(Dialog dialog) {
        return new OnekeyConfirmDialogClickListener(dialog);
    }

    @Override
    public void onClick(View v) {
        OnekeyConfirmAdjustActivity.dismissDialog(this.dialog, v);
    }
}
