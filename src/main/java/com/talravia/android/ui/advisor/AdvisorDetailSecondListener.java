/*
 * Adapts a RiskLevelPopup into a plain click listener, so a click on any view it is set on reaches
 * the popup's background handler with the clicked view passed through as is.
 */
package com.talravia.android.ui.advisor;

import android.view.View;

/**
 * Forwards clicks to {@link AdvisorDetailActivity.RiskLevelPopup#onBackgroundClicked(View)}.
 */
final class AdvisorDetailSecondListener implements View.OnClickListener {

    private final AdvisorDetailActivity.RiskLevelPopup handler;

    private AdvisorDetailSecondListener(AdvisorDetailActivity.RiskLevelPopup handler) {
        this.handler = handler;
    }

    /**
     * The constructor is private, so this factory is the only way to build one, and callers see
     * only the View.OnClickListener type.
     */
    public static View.OnClickListener create(AdvisorDetailActivity.RiskLevelPopup handler) {
        return new AdvisorDetailSecondListener(handler);
    }

    @Override
    public void onClick(View view) {
        handler.onBackgroundClicked(view);
    }

}
