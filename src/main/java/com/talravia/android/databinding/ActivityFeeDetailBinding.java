/*
 * Exposes a total-fee text view and a fee RecyclerView for callers to fill. The binding itself
 * sets no data, so executeBindings only clears the dirty word. The constructor maps three slots,
 * clears the root's binding tag, stores the binding on the root and requests a first rebind. After
 * that pass, hasPendingBindings reports false until invalidateAll runs again.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravia.android.R;

public class ActivityFeeDetailBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.totalFee, 1);
        // The total text is found by id in slot 1 and the list in slot 2; slot 0 is the root,
        // found by its binding tag.
        sViewsWithIds.put(R.id.feeList, 2);
    }
    // views
    public final RecyclerView feeList;
    private final LinearLayout rootLayout;
    public final TextView totalFee;
    // dirty flags, all set until the first rebind
    private long mDirtyFlags = -1L;

    public ActivityFeeDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A count of 3 covers indices 0 to 2 as read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.feeList = (RecyclerView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.totalFee = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only flag listed in the mapping; any non-zero value marks pending
                // work, so the choice of bit does not change what happens.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityFeeDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this exact tag throws, so the cast views below always come from this
        // layout.
        if (!"layout/activity_fee_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFeeDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
