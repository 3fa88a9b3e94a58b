package com.talravia.android.ui.personal.assets;

import android.app.Dialog;
import android.view.View;

/**
 * Keeps the dialog with the listener so onRepairConfirmed on the InvestmentGroupDetailActivity$3
 * instance receives both the dialog and the clicked view.
 */
final class InvestmentGroupDetailSecondDialogClickListener implements View.OnClickListener {
    private final InvestmentGroupDetailActivity$3 activity;
    private final Dialog dialog;

    private InvestmentGroupDetailSecondDialogClickListener(InvestmentGroupDetailActivity$3 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(InvestmentGroupDetailActivity$3 activity, Dialog dialog) {
        return new InvestmentGroupDetailSecondDialogClickListener(activity, dialog);
    }

    @Override
    public void onClick(View view) {
        activity.onRepairConfirmed(dialog, view);
    }
}
