package com.talravia.android.ui.assets;

import android.app.Dialog;
import android.view.View;

/**
 * Holds only the dialog and calls the activity's static dismissDialog, so no activity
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
        OnekeyConfirmAdjustActivity.dismissDialog(this.dialog, v);
    }
}
