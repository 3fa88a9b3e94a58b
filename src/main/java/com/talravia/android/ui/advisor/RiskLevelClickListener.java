/*
 * Holds an AdjustRiskLevelActivity in a final field and sends every click on the view it is set on
 * to that activity's toolbar-back handler, with the clicked view.
 */
package com.talravia.android.ui.advisor;

import android.view.View;

/**
 * Forwards clicks to {@link AdjustRiskLevelActivity#onToolbarBack(View)}.
 */
final class RiskLevelClickListener implements View.OnClickListener {

    private final AdjustRiskLevelActivity activity;

    private RiskLevelClickListener(AdjustRiskLevelActivity handler) {
        activity = handler;
    }

    /**
     * The factory is the only way to build one, and the result is typed as the listener interface.
     */
    public static View.OnClickListener create(AdjustRiskLevelActivity handler) {
        return new RiskLevelClickListener(handler);
    }

    @Override
    public void onClick(View view) {
        activity.onToolbarBack(view);
    }

}
