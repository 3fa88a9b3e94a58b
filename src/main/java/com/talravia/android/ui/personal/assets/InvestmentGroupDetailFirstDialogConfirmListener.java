/*
 * The only state is the Dialog captured at create time, because dismissDialog is static on
 * InvestmentGroupDetailActivity.DialogCallback and needs no callback object. Each click passes
 * that same dialog, and construction goes through create only.
 */
package com.talravia.android.ui.personal.assets;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that passes its dialog and the clicked view to the static
 * InvestmentGroupDetailActivity.DialogCallback.dismissDialog.
 */
final class InvestmentGroupDetailFirstDialogConfirmListener implements View.OnClickListener {
    private final Dialog dialog;

    private InvestmentGroupDetailFirstDialogConfirmListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(Dialog dialog) {
        return new InvestmentGroupDetailFirstDialogConfirmListener(dialog);
    }

    @Override
    public void onClick(View view) {
        InvestmentGroupDetailActivity.DialogCallback.dismissDialog(dialog, view);
    }
}
