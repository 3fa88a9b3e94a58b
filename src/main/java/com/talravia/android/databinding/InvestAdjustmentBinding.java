/*
 * Shows one text from an InvestmentFocus object in a single text view under a root layout.
 * setFocus stores the object, sets bit 0x1 and schedules a rebind. executeBindings later reads
 * getPointView and writes the result; a null object gives null text.
 */
package com.talravia.android.databinding;

import android.view.View;

public class InvestAdjustmentBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No views are found by id; both slots come from layout tags.
        sViewsWithIds = null;
    }
    // views
    public final android.widget.TextView pointView;
    private final android.widget.LinearLayout mboundView0;
    // variables
    private com.talravia.android.services.retrofit.model.InvestmentFocus mFocus;

    public InvestAdjustmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills 2 slots: slot 0 is the root and slot 1 is the point text view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pointView = (android.widget.TextView) bindings[1];
        this.pointView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static InvestAdjustmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_invest_adjustment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InvestAdjustmentBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; together with 0x1 it forms the mask 0x3 tested in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setFocus(com.talravia.android.services.retrofit.model.InvestmentFocus Focus) {
        this.mFocus = Focus;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers with property id 49, then schedules the pass that writes the text.
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and resetting the bits under the lock keeps bits set during the pass for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String focusPointView = null;
        com.talravia.android.services.retrofit.model.InvestmentFocus focus = mFocus;

        // Runs on a new focus or a full refresh, so the getter is called only when the text may
        // have changed.
        if ((dirtyFlags & 0x3L) != 0) {



                if (focus != null) {
                    // read focus.pointView
                    focusPointView = focus.getPointView();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.pointView, focusPointView);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
