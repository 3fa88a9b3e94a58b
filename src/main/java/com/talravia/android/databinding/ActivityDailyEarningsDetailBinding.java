/*
 * Gives typed access to a progress bar and a RecyclerView inside a linear root layout, and holds
 * only view references and a dirty word. Construction maps three slots, clears the root's binding
 * tag, attaches the binding to the root and requests a first rebind. executeBindings only swaps
 * the dirty word to zero. As a result, hasPendingBindings turns false after the first pass and
 * true again after each invalidateAll.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.talravia.android.R;

public class ActivityDailyEarningsDetailBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 1);
        // The progress bar and the list are found by id in slots 1 and 2, while slot 0 is the
        // root, found by its binding tag.
        sViewsWithIds.put(R.id.rvAllocations, 2);
    }
    // views
    private final LinearLayout rootLayout;
    public final ContentLoadingProgressBar progressBar;
    public final RecyclerView rvAllocations;
    // dirty flags, all set until the first rebind
    private long mDirtyFlags = -1L;

    public ActivityDailyEarningsDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count of 3 matches the three slots read below; a smaller count would leave index 2
        // out of range.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ContentLoadingProgressBar) bindings[1];
        this.rvAllocations = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables, bit 0x1 is the only flag; any non-zero value keeps
                // hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x1L;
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityDailyEarningsDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag differs, or is null, throws instead of being bound to the wrong layout.
        if (!"layout/activity_daily_earnings_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDailyEarningsDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
