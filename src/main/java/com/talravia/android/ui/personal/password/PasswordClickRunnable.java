/*
 * Wraps a GridPasswordView in a Runnable that calls performClick on it when run, letting a
 * simulated click be posted and run later.
 */
package com.talravia.android.ui.personal.password;

import com.jungly.gridpasswordview.GridPasswordView;

final class PasswordClickRunnable implements Runnable {

    private final GridPasswordView view;

    private PasswordClickRunnable(GridPasswordView view) {
        this.view = view;
    }

    public static Runnable create(GridPasswordView view) {
        return new PasswordClickRunnable(view);
    }

    @Override
    public void run() {
        view.performClick();
    }
}
