/*
 * Wraps one GridPasswordView so that running this Runnable calls performClick on it; the private
 * constructor makes create the only way to get an instance.
 */
package com.talravia.android.ui.personal.assets;

import com.jungly.gridpasswordview.GridPasswordView;

final class GridPasswordClickRunnable2 implements Runnable {
    private final GridPasswordView view;

    private GridPasswordClickRunnable2(GridPasswordView view) {
        this.view = view;
    }

    public static Runnable create(GridPasswordView view) {
        return new GridPasswordClickRunnable2(view);
    }

    @Override
    public void run() {
        view.performClick();
    }
}
