package com.talravia.android.ui.personal.assets;

import android.app.Dialog;
import android.view.View;

/**
 * Keeps the dialog with the listener so onCancelConfirmed on the
 * InvestmentGroupDetailActivity.DialogCallback instance receives both the dialog and the clicked
 * view.
 */
final class InvestmentGroupDetailFirstDialogClickListener implements View.OnClickListener {
    private final InvestmentGroupDetailActivity.DialogCallback activity;
    private final Dialog dialog;

    private InvestmentGroupDetailFirstDialogClickListener(InvestmentGroupDetailActivity.DialogCallback activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(InvestmentGroupDetailActivity.DialogCallback activity, Dialog dialog) {
        return new InvestmentGroupDetailFirstDialogClickListener(activity, dialog);
    }

    @Override
    public void onClick(View view) {
        activity.onCancelConfirmed(dialog, view);
    }
}
