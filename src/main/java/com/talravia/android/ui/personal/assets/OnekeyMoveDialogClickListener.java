/*
 * Turns a click into a call to the static OnekeyMoveDetailActivity.dismissDialog, passing the
 * dialog bound at creation and the clicked view.
 */
package com.talravia.android.ui.personal.assets;

import android.app.Dialog;
import android.view.View;

final class OnekeyMoveDialogClickListener implements View.OnClickListener {
    private final Dialog dialog;

    private OnekeyMoveDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(Dialog dialog) {
        return new OnekeyMoveDialogClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        OnekeyMoveDetailActivity.dismissDialog(this.dialog, view);
    }
}
