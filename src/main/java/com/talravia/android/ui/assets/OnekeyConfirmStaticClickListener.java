package com.talravia.android.ui.assets;

import android.app.Dialog;
import android.view.View;

/**
 * Holds only the dialog and calls the static dismissOnClick on ConfirmDialogHandler, so no handler
 * instance is kept.
 */
final class OnekeyConfirmStaticClickListener implements View.OnClickListener {
    private final Dialog dialog;

    private OnekeyConfirmStaticClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(Dialog dialog) {
        return new OnekeyConfirmStaticClickListener(dialog);
    }

    @Override
    public void onClick(View v) {
        OnekeyConfirmAdjustActivity.ConfirmDialogHandler.dismissOnClick(this.dialog, v);
    }
}
