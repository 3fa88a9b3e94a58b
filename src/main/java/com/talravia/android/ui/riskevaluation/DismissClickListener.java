/*
 * Holds one dialog and, on click, closes it through AssetsConfigResultActivity.dismissDialog;
 * create is the only way to build one.
 */
package com.talravia.android.ui.riskevaluation;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    private final Dialog dialog;

    private DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(Dialog dialog) {
        return new DismissClickListener(dialog);
    }

    @Override
    public void onClick(View v) {
        AssetsConfigResultActivity.dismissDialog(dialog, v);
    }
}
