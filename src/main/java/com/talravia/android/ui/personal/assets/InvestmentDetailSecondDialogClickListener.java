package com.talravia.android.ui.personal.assets;

import android.app.Dialog;
import android.view.View;

/**
 * Passes the captured dialog and the clicked view to repairWithoutPassword on the held
 * InvestmentDetailActivity$3 instance.
 */
final class InvestmentDetailSecondDialogClickListener implements View.OnClickListener {
    private final InvestmentDetailActivity$3 activity;
    private final Dialog dialog;

    private InvestmentDetailSecondDialogClickListener(InvestmentDetailActivity$3 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(InvestmentDetailActivity$3 activity, Dialog dialog) {
        return new InvestmentDetailSecondDialogClickListener(activity, dialog);
    }

    @Override
    public void onClick(View view) {
        activity.repairWithoutPassword(dialog, view);
    }
}
