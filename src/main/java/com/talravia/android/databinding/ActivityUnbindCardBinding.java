/*
 * Wraps a layout whose only mapped view is the root LinearLayout, with no ids and no bound
 * variables. The constructor reads slot 0 of a one-slot bindings array, clears the root's tag and
 * queues a rebind. executeBindings then only clears the pending dirty bit.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class ActivityUnbindCardBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id, so the table is null rather than empty.
        sViewsWithIds = null;
    }
    private final android.widget.LinearLayout mboundView0;

    private long dirtyFlags = -1;

    public ActivityUnbindCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0
            );
        // One slot is enough, since only the root is mapped.
        this.mboundView0 = (android.widget.LinearLayout) mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit set after construction.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ActivityUnbindCardBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with the activity_unbind_card layout tag is accepted.
        if (!"layout/activity_unbind_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUnbindCardBinding(bindingComponent, view);
    }

}
