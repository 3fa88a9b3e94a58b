/*
 * Wraps a GridPasswordView in a Runnable whose run calls performClick on it, so a simulated click
 * can be scheduled through anything that runs a Runnable.
 */
package com.talravia.android.ui.personal.assets;

import com.jungly.gridpasswordview.GridPasswordView;

final class GridPasswordRetryClickRunnable implements Runnable {
    private final GridPasswordView passwordView;

    private GridPasswordRetryClickRunnable(GridPasswordView gridPasswordView) {
        this.passwordView = gridPasswordView;
    }

    /**
     * Only entry point, since the constructor is private.
     */
    public static Runnable create(GridPasswordView gridPasswordView) {
        return new GridPasswordRetryClickRunnable(gridPasswordView);
    }

    @Override
    public void run() {
        this.passwordView.performClick();
    }
}
