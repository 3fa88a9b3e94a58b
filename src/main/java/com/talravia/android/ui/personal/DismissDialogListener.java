/*
 * Click listener for the cancel button of the optional update dialog; it closes the captured
 * dialog through the static PersonalActivity.dismissDialog.
 */
package com.talravia.android.ui.personal;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener implements android.view.View.OnClickListener {

    private final Dialog dialog;

    private DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public static android.view.View.OnClickListener create(Dialog dialog) {
        return new DismissDialogListener(dialog);
    }

    @Override
    public void onClick(View v) {
        PersonalActivity.dismissDialog(dialog, v);
    }
}
