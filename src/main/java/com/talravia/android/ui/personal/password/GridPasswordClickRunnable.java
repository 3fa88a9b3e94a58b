/*
 * Wraps a GridPasswordView in a Runnable whose run simulates a click on that view, so the click
 * can be posted to a Handler and run later.
 */
package com.talravia.android.ui.personal.password;

import com.jungly.gridpasswordview.GridPasswordView;

final class GridPasswordClickRunnable implements Runnable {

    private final GridPasswordView view;

    private GridPasswordClickRunnable(GridPasswordView view) {
        this.view = view;
    }

    public static Runnable create(GridPasswordView view) {
        return new GridPasswordClickRunnable(view);
    }

    @Override
    public void run() {
        view.performClick();
    }
}
