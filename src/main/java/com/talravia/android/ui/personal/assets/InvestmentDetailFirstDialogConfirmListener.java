/*
 * Holds only the Dialog given to create, since the target method is static and needs no
 * InvestmentDetailCancelClickListener instance. Every click on the view it is attached to reuses
 * that dialog, and instances come only from create.
 */
package com.talravia.android.ui.personal.assets;

import android.app.Dialog;
import android.view.View;

/**
 * Forwards its dialog and the clicked view to the static
 * InvestmentDetailCancelClickListener.dismissClicked.
 */
final class InvestmentDetailFirstDialogConfirmListener implements View.OnClickListener {
    private final Dialog dialog;

    private InvestmentDetailFirstDialogConfirmListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(Dialog dialog) {
        return new InvestmentDetailFirstDialogConfirmListener(dialog);
    }

    @Override
    public void onClick(View view) {
        InvestmentDetailCancelClickListener.dismissClicked(dialog, view);
    }
}
