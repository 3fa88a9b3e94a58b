/*
 * Binds an IntelligentDetailResponse.ListInfo to an item made of a BottomColorBarItem with two
 * TextViews for the fund name and the percent string. The bar takes its colour from getColorValue
 * and its weight from getWeightValue, and the percent text is drawn in the same colour as the bar.
 * setListInfo raises bit 2 of dirtyFlags and invalidateAll sets bit 4. executeBindings acts when
 * either bit falls inside mask 6.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.services.retrofit.model.response.IntelligentDetailResponse;
import com.talravia.android.ui.widgets.BottomColorBarItem;

public class ItemAdvisorInvestmentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final BottomColorBarItem colorBar;
    public final TextView fundNameText;
    public final TextView percentText;
    private IntelligentDetailResponse.ListInfo listInfo;
    /**
     * Bit 2 marks a new listInfo and bit 4 a full invalidation; the constructor's invalidateAll
     * replaces the starting -1 with 4.
     */
    private long dirtyFlags = -1L;

    public ItemAdvisorInvestmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Index 0 is the BottomColorBarItem root, 1 the fund name text and 2 the percent text.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.colorBar = (BottomColorBarItem) bindings[0];
        this.colorBar.setTag(null);
        this.percentText = (TextView) bindings[2];
        this.percentText.setTag(null);
        this.fundNameText = (TextView) bindings[1];
        this.fundNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemAdvisorInvestmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAdvisorInvestmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent, DataBindingComponent bindingComponent) {
        return (ItemAdvisorInvestmentBinding) DataBindingUtil.inflate(inflater, R.layout.item_advisor_investment, root, attachToParent, bindingComponent);
    }

    public static ItemAdvisorInvestmentBinding bind(View view, DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        if (!"layout/item_advisor_investment_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ItemAdvisorInvestmentBinding(bindingComponent, view);
    }

    public void setListInfo(IntelligentDetailResponse.ListInfo listInfo) {
        this.listInfo = listInfo;
        synchronized (this) {
            // Raises bit 2, which is the bit that the mask 6 in executeBindings tests for this
            // variable.
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        float colorBarBarWeight = 0;
        String percentTextListInfoPercent = null;
        int colorBarBarColor = 0;
        String fundNameTextListInfoFundName = null;
        // Copies and clears the flags under the lock, so a setListInfo during the pass is kept for
        // the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        IntelligentDetailResponse.ListInfo listInfo = this.listInfo;


        // Mask 6 is 2 | 4; example: after setListInfo the flags are 2, 2 & 6 is 2, so the views
        // are rebound.
        if ((dirtyFlags & 6) != 0) {
            // With a null listInfo the colour and weight stay 0 and both texts null; colour 0 as
            // an ARGB int is fully transparent, and that also applies to the percent text.
            if (listInfo != null) {
                // read listInfo.percent
                percentTextListInfoPercent = listInfo.percent;
                // percent and fundName are read as public fields, while the weight and colour come
                // from methods of ListInfo.
                colorBarBarWeight = listInfo.getWeightValue();
                // read listInfo.fundName
                fundNameTextListInfoFundName = listInfo.fundName;
                colorBarBarColor = listInfo.getColorValue();
            }


        }
        if ((dirtyFlags & 6) != 0) {
            // Colour and weight both go to the bar widget on every qualifying pass.
            this.colorBar.setBarColor(colorBarBarColor);
            this.colorBar.setBarWeight(colorBarBarWeight);
            TextViewBindingAdapter.setText(this.percentText, percentTextListInfoPercent);
            // The percent text reuses the bar's colour value.
            this.percentText.setTextColor(colorBarBarColor);
            TextViewBindingAdapter.setText(this.fundNameText, fundNameTextListInfoFundName);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone is inside mask 6, so this forces a full rebind.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the next pass zeroes the flags.
            return this.dirtyFlags != 0;
        }
    }
}
