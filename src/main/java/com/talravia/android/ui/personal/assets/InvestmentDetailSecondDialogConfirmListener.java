/*
 * Needs no FastTradeStatusObserver instance because the method it calls is static. The Dialog
 * given to create is its only state and is passed unchanged on every click, and the private
 * constructor forces construction through create.
 */
package com.talravia.android.ui.personal.assets;

import android.app.Dialog;
import android.view.View;

/**
 * Forwards its dialog and the clicked view to the static FastTradeStatusObserver.dismissClicked.
 */
final class InvestmentDetailSecondDialogConfirmListener implements View.OnClickListener {
    private final Dialog dialog;

    private InvestmentDetailSecondDialogConfirmListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(Dialog dialog) {
        return new InvestmentDetailSecondDialogConfirmListener(dialog);
    }

    @Override
    public void onClick(View view) {
        FastTradeStatusObserver.dismissClicked(dialog, view);
    }
}
