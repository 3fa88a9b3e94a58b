/*
 * Holds the daily earnings layout's progress bar and history list for callers to drive. With no
 * data variables, its rebind cycle only tracks whether a pass is pending. The constructor maps
 * three slots, clears the root's binding tag, attaches the binding to the root and calls
 * invalidateAll(). invalidateAll() sets bit 0x1 and requests a pass, and executeBindings() then
 * resets the bits to zero.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.talravia.android.R;

public class FragmentDailyEarningsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The progress bar and the list are found by id. The root at slot 0 is found through its
        // binding tag.
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.rvEarningsHistory, 2);
    }

    // views
    private final FrameLayout root;
    public final ContentLoadingProgressBar progressBar;
    public final RecyclerView earningsHistoryList;

    // runtime information
    private long dirtyFlags = -1L;

    public FragmentDailyEarningsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.root = (FrameLayout) bindings[0];
        // Clears the tag that mapBindings() matched on. setRootTag() below then attaches this
        // binding to the root view.
        this.root.setTag(null);
        this.progressBar = (ContentLoadingProgressBar) bindings[1];
        this.earningsHistoryList = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentDailyEarningsBinding bind(View root, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_daily_earnings_0".equals(root.getTag())) {
            // The root must carry exactly this layout tag. A missing or different tag throws.
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new FragmentDailyEarningsBinding(bindingComponent, root);
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so this only clears the pending bits. hasPendingBindings() then returns false
        // until invalidateAll() runs again.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;

        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 0x1 in place of the initial -1. The value only has to be nonzero for
            // hasPendingBindings() to report a pending pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
}
