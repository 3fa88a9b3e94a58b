package com.talravia.android.ui.personal.assets;

import android.app.Dialog;
import android.view.View;

/**
 * Keeps the dialog with the listener so cancelOrderClicked on the InvestmentDetailActivity$1
 * instance receives both the dialog and the clicked view.
 */
final class InvestmentDetailFirstDialogClickListener implements View.OnClickListener {
    private final InvestmentDetailActivity$1 activity;
    private final Dialog dialog;

    private InvestmentDetailFirstDialogClickListener(InvestmentDetailActivity$1 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(InvestmentDetailActivity$1 activity, Dialog dialog) {
        return new InvestmentDetailFirstDialogClickListener(activity, dialog);
    }

    @Override
    public void onClick(View view) {
        activity.cancelOrderClicked(dialog, view);
    }
}
