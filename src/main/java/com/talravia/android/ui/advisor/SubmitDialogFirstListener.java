/*
 * Holds only a Dialog and, on each click, calls AdjustRiskLevelSubmitActivity's static cancel
 * handler with that dialog and the clicked view; no activity instance is kept.
 */
package com.talravia.android.ui.advisor;

import android.app.Dialog;
import android.view.View;

/**
 * Forwards clicks to {@link AdjustRiskLevelSubmitActivity#onCancelDialog(Dialog, View)}.
 */
final class SubmitDialogFirstListener implements View.OnClickListener {

    private final Dialog dialog;

    private SubmitDialogFirstListener(Dialog handler) {
        dialog = handler;
    }

    /**
     * The factory is the only way to build one, and the result is typed as the listener interface.
     */
    public static View.OnClickListener create(Dialog handler) {
        return new SubmitDialogFirstListener(handler);
    }

    @Override
    public void onClick(View view) {
        AdjustRiskLevelSubmitActivity.onCancelDialog(dialog, view);
    }

}
