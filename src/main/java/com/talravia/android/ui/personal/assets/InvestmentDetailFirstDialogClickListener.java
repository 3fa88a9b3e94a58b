package com.talravia.android.ui.personal.assets;

import android.app.Dialog;
import android.view.View;

/**
 * Keeps the dialog with the listener so cancelOrderClicked on the
 * InvestmentDetailCancelClickListener instance receives both the dialog and the clicked view.
 */
final class InvestmentDetailFirstDialogClickListener implements View.OnClickListener {
    private final InvestmentDetailCancelClickListener activity;
    private final Dialog dialog;

    private InvestmentDetailFirstDialogClickListener(InvestmentDetailCancelClickListener activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(InvestmentDetailCancelClickListener activity, Dialog dialog) {
        return new InvestmentDetailFirstDialogClickListener(activity, dialog);
    }

    @Override
    public void onClick(View view) {
        activity.cancelOrderClicked(dialog, view);
    }
}
