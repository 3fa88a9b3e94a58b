package com.talravia.android.ui.personal.assets;

import android.app.Dialog;
import android.view.View;

/**
 * Keeps the dialog with the listener so onRepairConfirmed on the
 * InvestmentGroupDetailActivity.ResultDialogCallback instance receives both the dialog and the
 * clicked view.
 */
final class InvestmentGroupDetailSecondDialogClickListener implements View.OnClickListener {
    private final InvestmentGroupDetailActivity.ResultDialogCallback activity;
    private final Dialog dialog;

    private InvestmentGroupDetailSecondDialogClickListener(InvestmentGroupDetailActivity.ResultDialogCallback activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(InvestmentGroupDetailActivity.ResultDialogCallback activity, Dialog dialog) {
        return new InvestmentGroupDetailSecondDialogClickListener(activity, dialog);
    }

    @Override
    public void onClick(View view) {
        activity.onRepairConfirmed(dialog, view);
    }
}
