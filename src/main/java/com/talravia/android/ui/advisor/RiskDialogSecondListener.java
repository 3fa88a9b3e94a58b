/*
 * Binds an AdjustRiskLevelActivity and a Dialog into a click listener; each click calls that
 * activity's evaluate-again handler with the dialog and the clicked view.
 */
package com.talravia.android.ui.advisor;

import android.app.Dialog;
import android.view.View;

/**
 * Forwards clicks to {@link AdjustRiskLevelActivity#onEvaluateAgain(Dialog, View)}.
 */
final class RiskDialogSecondListener implements View.OnClickListener {

    private final AdjustRiskLevelActivity activity;
    private final Dialog dialog;

    private RiskDialogSecondListener(AdjustRiskLevelActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Both references are stored as given and used on every click; the private constructor leaves
     * this factory as the only way to build one.
     */
    public static View.OnClickListener create(AdjustRiskLevelActivity activity, Dialog dialog) {
        return new RiskDialogSecondListener(activity, dialog);
    }

    @Override
    public void onClick(View view) {
        activity.onEvaluateAgain(dialog, view);
    }

}
