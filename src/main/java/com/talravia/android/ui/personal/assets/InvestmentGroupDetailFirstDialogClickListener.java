package com.talravia.android.ui.personal.assets;

import android.app.Dialog;
import android.view.View;

/**
 * Keeps the dialog with the listener so onCancelConfirmed on the InvestmentGroupDetailActivity$1
 * instance receives both the dialog and the clicked view.
 */
final class InvestmentGroupDetailFirstDialogClickListener implements View.OnClickListener {
    private final InvestmentGroupDetailActivity$1 activity;
    private final Dialog dialog;

    private InvestmentGroupDetailFirstDialogClickListener(InvestmentGroupDetailActivity$1 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(InvestmentGroupDetailActivity$1 activity, Dialog dialog) {
        return new InvestmentGroupDetailFirstDialogClickListener(activity, dialog);
    }

    @Override
    public void onClick(View view) {
        activity.onCancelConfirmed(dialog, view);
    }
}
