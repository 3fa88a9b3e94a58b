/*
 * Supplies the investment layout and radio group to the shared radio-button question logic.
 */
package com.talravia.android.ui.riskevaluation.questions;

import com.talravia.android.R;

public class InvestmentFragment extends BaseRadioGroupFragment {
    @Override
    int getLayoutRes() {
        return R.layout.survey_investment_view;
    }

    @Override
    int getRadioGroupId() {
        return R.id.investment;
    }
}
