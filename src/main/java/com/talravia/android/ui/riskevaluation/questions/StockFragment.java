/*
 * Supplies the stock layout and radio group to the shared radio-button question logic.
 */
package com.talravia.android.ui.riskevaluation.questions;

import com.talravia.android.R;

public class StockFragment extends BaseRadioGroupFragment {
    @Override
    int getLayoutRes() {
        return R.layout.survey_stock_view;
    }

    @Override
    int getRadioGroupId() {
        return R.id.stock;
    }
}
