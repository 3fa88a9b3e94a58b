/*
 * Wraps a GridPasswordView in a Runnable whose run simulates a click on it through performClick,
 * so the click can be passed to anything that runs a Runnable later.
 */
package com.talravia.android.ui.personal.assets;

import com.jungly.gridpasswordview.GridPasswordView;

final class GridPasswordDelayClickRunnable implements Runnable {
    private final GridPasswordView passwordView;

    private GridPasswordDelayClickRunnable(GridPasswordView gridPasswordView) {
        this.passwordView = gridPasswordView;
    }

    /**
     * The constructor is private, so this factory is the only way to get one; the view is not
     * checked for null.
     */
    public static Runnable create(GridPasswordView gridPasswordView) {
        return new GridPasswordDelayClickRunnable(gridPasswordView);
    }

    @Override
    public void run() {
        this.passwordView.performClick();
    }
}
