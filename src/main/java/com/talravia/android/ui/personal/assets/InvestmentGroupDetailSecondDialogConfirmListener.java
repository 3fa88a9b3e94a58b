/*
 * Keeps nothing but the Dialog handed to create, since dismissDialog is a static method of
 * InvestmentGroupDetailActivity.ResultDialogCallback and no callback instance is required. Each
 * click reuses that one dialog, and the private constructor leaves create as the single factory.
 */
package com.talravia.android.ui.personal.assets;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that passes its dialog and the clicked view to the static
 * InvestmentGroupDetailActivity.ResultDialogCallback.dismissDialog.
 */
final class InvestmentGroupDetailSecondDialogConfirmListener implements View.OnClickListener {
    private final Dialog dialog;

    private InvestmentGroupDetailSecondDialogConfirmListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(Dialog dialog) {
        return new InvestmentGroupDetailSecondDialogConfirmListener(dialog);
    }

    @Override
    public void onClick(View view) {
        InvestmentGroupDetailActivity.ResultDialogCallback.dismissDialog(dialog, view);
    }
}
