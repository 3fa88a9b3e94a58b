/*
 * Exposes a list screen's progress bar and RecyclerView, both found by id, for a caller to drive
 * directly; no variables are bound. invalidateAll sets bit 1 and requests a rebind, and
 * executeBindings only clears the flags, so hasPendingBindings is true from construction until
 * that first pass.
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

public class NormalListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.progressBar, 1);
        // Slots 1 and 2 must match the casts in the constructor; slot 0 is the root.
        NormalListBinding.sViewsWithIds.put(R.id.recyclerView, 2);
    }

    // views
    private final LinearLayout rootLayout;
    public final ContentLoadingProgressBar progressBar;
    public final RecyclerView recyclerView;

    // dirty flag
    private long dirtyFlags = -1L;

    public NormalListBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root plus two id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root has its tag cleared; the other two views are found by id.
        this.rootLayout.setTag(null);
        this.progressBar = (ContentLoadingProgressBar) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public static NormalListBinding bind(final View view, final DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        // Any root without this exact layout tag, including an untagged one, throws.
        if (!"layout/activity_normal_list_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new NormalListBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting bit 1 is what makes the first pass pending after construction.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
}
