package com.talravia.android.ui.binding;

import android.databinding.BindingAdapter;
import android.widget.TextView;

import com.talravia.android.services.retrofit.model.AssetSummary;
import com.talravia.android.services.retrofit.model.SignedNumber;

import java.util.List;

/**
 * Binding adapters of the allocation rows of the virtual assets tab.
 */
public class AllocationBindingAdapters {
    /** The column of the allocation rows that shows profit (0 weight, 1 profit, 2 shares, 3 market value). */
    private static final int PROFIT_INDEX = 1;

    /**
     * Shows the allocation's figure for the chosen column. The profit column is coloured by the
     * sign of the allocation's earnings; the other columns take the allocation's own colour.
     */
    @BindingAdapter({"allocation", "index"})
    public static void setAllocationColor(TextView view, AssetSummary.Allocation allocation, int index) {
        if (allocation == null) {
            view.setText(null);
            return;
        }
        List<?> values = allocation.getBalance();
        Object value = values != null && index >= 0 && index < values.size() ? values.get(index) : null;
        view.setText(value == null ? null : value.toString());
        SignedNumber earnings = allocation.getEarnings();
        if (index == PROFIT_INDEX && earnings != null && earnings.getSign() != null) {
            view.setTextColor(AssetBindingAdapters.profitColor(view, String.valueOf(earnings.getValue())));
        } else {
            view.setTextColor(allocation.getColorValue());
        }
    }
}
