/*
 * Holds only a Dialog and, on each click, calls AdjustRiskLevelActivity's static dismiss handler
 * with that dialog and the clicked view; no activity instance is kept.
 */
package com.talravia.android.ui.advisor;

import android.app.Dialog;
import android.view.View;

/**
 * Forwards clicks to {@link AdjustRiskLevelActivity#onDismissDialog(Dialog, View)}.
 */
final class RiskDialogFirstListener implements View.OnClickListener {

    private final Dialog dialog;

    private RiskDialogFirstListener(Dialog handler) {
        dialog = handler;
    }

    /**
     * The factory is the only way to build one, and the result is typed as the listener interface.
     */
    public static View.OnClickListener create(Dialog handler) {
        return new RiskDialogFirstListener(handler);
    }

    @Override
    public void onClick(View view) {
        AdjustRiskLevelActivity.onDismissDialog(dialog, view);
    }

}
