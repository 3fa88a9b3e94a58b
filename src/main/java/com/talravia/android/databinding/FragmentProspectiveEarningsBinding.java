/*
 * Binds the prospective-earnings fragment layout, a NestedScrollView root that holds a content
 * LinearLayout and a ProspectiveEarningsChart, and binds no variables. The constructor maps three
 * slots through mapBindings and the id table; after that the dirty flag is set by invalidateAll
 * and cleared by executeBindings.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.talravia.android.R;
import com.talravia.android.ui.widgets.ProspectiveEarningsChart;

public class FragmentProspectiveEarningsBinding extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout content;
    public final ProspectiveEarningsChart prospectiveEarningsChart;
    private long mDirtyFlags;
    /**
     * Root view in slot 0; it stays private and its layout tag is cleared in the constructor.
     */
    private final NestedScrollView rootLayout;

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.prospectiveEarningsChart, 2);
    }

    public FragmentProspectiveEarningsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Three slots: the root at 0, content at 1 and the chart at 2, matching the id table.
        Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds);
        this.content = (LinearLayout) bindings[1];
        this.rootLayout = (NestedScrollView) bindings[0];
        this.rootLayout.setTag(null);
        this.prospectiveEarningsChart = (ProspectiveEarningsChart) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentProspectiveEarningsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's tag ending in _0 is rejected with a
        // RuntimeException.
        if ("layout/fragment_prospective_earnings_0".equals(view.getTag())) {
            return new FragmentProspectiveEarningsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing bound, a pass only resets the flag that invalidateAll set to 1.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
