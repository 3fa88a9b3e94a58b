/*
 * Binds an AdjustRiskLevelSubmitActivity and a Dialog into a click listener; each click calls that
 * activity's confirm-adjust handler with the dialog and the clicked view.
 */
package com.talravia.android.ui.advisor;

import android.app.Dialog;
import android.view.View;

/**
 * Forwards clicks to {@link AdjustRiskLevelSubmitActivity#onConfirmAdjust(Dialog, View)}.
 */
final class SubmitDialogSecondListener implements View.OnClickListener {

    private final AdjustRiskLevelSubmitActivity activity;
    private final Dialog                        dialog;

    private SubmitDialogSecondListener(AdjustRiskLevelSubmitActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Both references are stored as given and used on every click; the private constructor leaves
     * this factory as the only way to build one.
     */
    public static View.OnClickListener create(AdjustRiskLevelSubmitActivity activity, Dialog dialog) {
        return new SubmitDialogSecondListener(activity, dialog);
    }

    @Override
    public void onClick(View view) {
        activity.onConfirmAdjust(dialog, view);
    }

}
