/*
 * Holds a binding for a layout that has no bound values: it resolves only the root LinearLayout,
 * and each pass just clears the pending flag.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class ActivityPermissionDeclareBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no child view is looked up by id, so mapBindings fills only slot 0.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ActivityPermissionDeclareBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityPermissionDeclareBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_permission_declare_0".equals(view.getTag())) {
            return new ActivityPermissionDeclareBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reading and zeroing the flag is the whole pass. It makes hasPendingBindings return
            // false until the next invalidateAll.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this class sets.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
