/*
 * Wraps a GridPasswordView in a Runnable whose run fires performClick on it, letting a simulated
 * click be handed to anything that executes a Runnable, such as a posted task.
 */
package com.talravia.android.ui.personal.assets;

import com.jungly.gridpasswordview.GridPasswordView;

final class GridPasswordPerformClickRunnable implements Runnable {
    private final GridPasswordView passwordView;

    private GridPasswordPerformClickRunnable(GridPasswordView gridPasswordView) {
        this.passwordView = gridPasswordView;
    }

    /**
     * The constructor is private, so this factory is the only way to get one.
     */
    public static Runnable create(GridPasswordView gridPasswordView) {
        return new GridPasswordPerformClickRunnable(gridPasswordView);
    }

    @Override
    public void run() {
        this.passwordView.performClick();
    }
}
