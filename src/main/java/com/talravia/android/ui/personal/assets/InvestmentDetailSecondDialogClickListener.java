/*
 * Both the FastTradeStatusObserver and the Dialog are fixed at create time, so every click hands
 * the handler that same dialog; the field named activity holds that observer, not an Activity. The
 * constructor is private, leaving create as the only factory.
 */
package com.talravia.android.ui.personal.assets;

import android.app.Dialog;
import android.view.View;

/**
 * Passes the captured dialog and the clicked view to confirmRepairClicked on the held
 * FastTradeStatusObserver instance.
 */
final class InvestmentDetailSecondDialogClickListener implements View.OnClickListener {
    private final FastTradeStatusObserver activity;
    private final Dialog dialog;

    private InvestmentDetailSecondDialogClickListener(FastTradeStatusObserver activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(FastTradeStatusObserver activity, Dialog dialog) {
        return new InvestmentDetailSecondDialogClickListener(activity, dialog);
    }

    @Override
    public void onClick(View view) {
        activity.confirmRepairClicked(dialog, view);
    }
}
