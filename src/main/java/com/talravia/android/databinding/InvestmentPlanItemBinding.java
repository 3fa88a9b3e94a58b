/*
 * Binds one allocation row, where an AssetSummary.Allocation sets a BottomColorBarItem's color and
 * weight and fills the name and percent TextViews. An index is passed with the allocation to an
 * AllocationBindingAdapters call on the percent text. setAllocation and setIndex each raise their
 * own dirty bit, and setVariable routes ids 1 and 71 to them. As a result, executeBindings can
 * skip the allocation reads when only the index has changed.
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

import com.talravia.android.services.retrofit.model.AssetSummary;
import com.talravia.android.ui.widgets.BottomColorBarItem;

public class InvestmentPlanItemBinding extends ViewDataBinding {
    
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final BottomColorBarItem colorBar;
    public final TextView percentText;
    public final TextView nameText;
    // variables
    private AssetSummary.Allocation allocation;
    /**
     * Primitive, so it is 0 until setIndex is called.
     */
    private int index;

    public InvestmentPlanItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.colorBar = (BottomColorBarItem) bindings[0];
        this.colorBar.setTag(null);
        this.percentText = (TextView) bindings[2];
        this.percentText.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x1 marks a new index, 0x2 a new allocation and 0x4 a full refresh; the constructor's
     * invalidateAll replaces the initial -1 with 0x4.
     */
    private long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 1:
                setAllocation((AssetSummary.Allocation) variable);
                return true;
            case 71:
                // The value is unboxed into an int, so null for id 71 throws NullPointerException,
                // and a value of the wrong type for either id throws ClassCastException. Unknown
                // ids return false.
                setIndex((Integer) variable);
                return true;
        }
        return false;
    }

    public static InvestmentPlanItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static InvestmentPlanItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (InvestmentPlanItemBinding)DataBindingUtil.inflate(inflater, com.talravia.android.R.layout.item_investment_plan, root, attachToRoot, bindingComponent);
    }
    public static InvestmentPlanItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_investment_plan_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InvestmentPlanItemBinding(bindingComponent, view);
    }
    public void setAllocation(AssetSummary.Allocation allocation) {
        this.allocation = allocation;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setIndex(int index) {
        this.index = index;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int index = this.index;
        com.talravia.android.services.retrofit.model.AssetSummary.Allocation allocation = this.allocation;
        float allocationWeightValue = 0f;
        int allocationColorValue = 0;
        java.lang.String allocationName = null;

        // Mask 0x6 covers a new allocation or a refresh; a change of index alone (0x1) skips these
        // reads and the four writes below.
        if ((dirtyFlags & 0x6L) != 0) {

                // A null allocation leaves color 0, weight 0f and a null name, and these are still
                // written to the views.
                if (allocation != null) {
                    // read allocation.weightValue
                    allocationWeightValue = allocation.getWeightValue();
                    // read allocation.colorValue
                    allocationColorValue = allocation.getColorValue();
                    // read allocation.name
                    allocationName = allocation.getName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.colorBar.setBarColor(allocationColorValue);
            this.colorBar.setBarWeight(allocationWeightValue);
            // Set before the adapter call below, so whatever that call applies to percentText
            // comes after this plain color.
            this.percentText.setTextColor(allocationColorValue);
            TextViewBindingAdapter.setText(this.nameText, allocationName);
        }
        // Mask 0x7 includes the index bit, so this is the only binding repeated when just the
        // index changes. For example, setIndex(2) leaves 0x1, which fails the 0x6 check but passes
        // 0x7.
        if ((dirtyFlags & 0x7L) != 0) {

            com.talravia.android.ui.binding.AllocationBindingAdapters.setAllocationColor(this.percentText, allocation, index);
        }
    }
}
