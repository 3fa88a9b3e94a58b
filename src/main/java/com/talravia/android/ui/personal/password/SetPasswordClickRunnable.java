/*
 * Runnable that calls performClick on a GridPasswordView; SetTradePasswordActivity posts it 300 ms
 * after its grid input is set up.
 */
package com.talravia.android.ui.personal.password;

import com.jungly.gridpasswordview.GridPasswordView;

final class SetPasswordClickRunnable implements Runnable {

    private final GridPasswordView view;

    private SetPasswordClickRunnable(GridPasswordView view) {
        this.view = view;
    }

    public static Runnable create(GridPasswordView view) {
        return new SetPasswordClickRunnable(view);
    }

    @Override
    public void run() {
        view.performClick();
    }
}
