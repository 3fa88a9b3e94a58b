/*
 * Runnable that, when run, performs a click on the GridPasswordView given to create, so that click
 * can be passed anywhere a Runnable is accepted. Instances come only from create.
 */
package com.talravia.android.ui.personal.assets;

import com.jungly.gridpasswordview.GridPasswordView;

final class InvestmentGroupGridPasswordClickRunnable implements Runnable {
    private final GridPasswordView view;

    private InvestmentGroupGridPasswordClickRunnable(GridPasswordView view) {
        this.view = view;
    }

    public static Runnable create(GridPasswordView view) {
        return new InvestmentGroupGridPasswordClickRunnable(view);
    }

    @Override
    public void run() {
        view.performClick();
    }
}
