/*
 * Holds only a Dialog and, on each click, calls AdjustRiskLevelActivity's static close handler
 * with that dialog and the clicked view; no activity instance is kept.
 */
package com.talravia.android.ui.advisor;

import android.app.Dialog;
import android.view.View;

/**
 * Forwards clicks to {@link AdjustRiskLevelActivity#onCloseDialog(Dialog, View)}.
 */
final class RiskDialogThirdListener implements View.OnClickListener {

    private final Dialog dialog;

    private RiskDialogThirdListener(Dialog handler) {
        dialog = handler;
    }

    /**
     * The factory is the only way to build one, and the result is typed as the listener interface.
     */
    public static View.OnClickListener create(Dialog handler) {
        return new RiskDialogThirdListener(handler);
    }

    @Override
    public void onClick(View view) {
        AdjustRiskLevelActivity.onCloseDialog(dialog, view);
    }

}
