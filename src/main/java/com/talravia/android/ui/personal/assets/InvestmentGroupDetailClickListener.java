/*
 * Keeps the InvestmentGroupDetailActivity given to create and does nothing in onClick besides the
 * call, so what a click does is decided entirely by onForgotPasswordClick. Create is the only way
 * to build one, since the constructor is private.
 */
package com.talravia.android.ui.personal.assets;

import android.view.View;

/**
 * Forgot-password link listener. Each click is forwarded to
 * InvestmentGroupDetailActivity.onForgotPasswordClick with the clicked view.
 */
final class InvestmentGroupDetailClickListener implements View.OnClickListener {
    private final InvestmentGroupDetailActivity activity;

    private InvestmentGroupDetailClickListener(InvestmentGroupDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(InvestmentGroupDetailActivity activity) {
        return new InvestmentGroupDetailClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onForgotPasswordClick(view);
    }
}
