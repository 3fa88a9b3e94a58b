/*
 * Click listener that calls onToolbarBack on the InvestmentDetailActivity given to create, passing
 * the clicked view; the private constructor leaves create as the only way to build one.
 */
package com.talravia.android.ui.personal.assets;

import android.view.View;

final class InvestmentDetailClickListener implements View.OnClickListener {
    private final InvestmentDetailActivity activity;

    private InvestmentDetailClickListener(InvestmentDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(InvestmentDetailActivity activity) {
        return new InvestmentDetailClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onToolbarBack(view);
    }
}
