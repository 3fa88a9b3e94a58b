/*
 * Binds an AdjustRiskLevelActivity and a Dialog into a click listener; each click calls that
 * activity's confirm-adjust handler with the dialog and the clicked view.
 */
package com.talravia.android.ui.advisor;

import android.app.Dialog;
import android.view.View;

/**
 * Forwards clicks to {@link AdjustRiskLevelActivity#onAdjustConfirm(Dialog, View)}.
 */
final class RiskDialogFourthListener implements View.OnClickListener {

    private final AdjustRiskLevelActivity activity;
    private final Dialog                  dialog;

    private RiskDialogFourthListener(AdjustRiskLevelActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Both references are stored as given and used on every click; the private constructor leaves
     * this factory as the only way to build one.
     */
    public static View.OnClickListener create(AdjustRiskLevelActivity activity, Dialog dialog) {
        return new RiskDialogFourthListener(activity, dialog);
    }

    @Override
    public void onClick(View view) {
        activity.onAdjustConfirm(dialog, view);
    }

}
