/*
 * Runnable that simulates a click on a GridPasswordView; ResetTradePasswordActivity posts it 300
 * ms after setting up its grid password input.
 */
package com.talravia.android.ui.personal.password;

import com.jungly.gridpasswordview.GridPasswordView;

final class ResetPasswordClickRunnable implements Runnable {

    private final GridPasswordView view;

    private ResetPasswordClickRunnable(GridPasswordView view) {
        this.view = view;
    }

    public static Runnable create(GridPasswordView view) {
        return new ResetPasswordClickRunnable(view);
    }

    @Override
    public void run() {
        view.performClick();
    }
}
