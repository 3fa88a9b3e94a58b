/*
 * Wraps a loading layout: a RelativeLayout that holds a ContentLoadingProgressBar, which is
 * exposed as progressBar for callers to drive. Nothing here has a bound variable, so
 * executeBindings only clears dirtyFlags, and invalidateAll and hasPendingBindings manage that
 * single bit.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.talravia.android.R;

public class LayoutLoadingBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    // views
    private final RelativeLayout rootLayout;

    // dirty flag
    private long dirtyFlags = -1;

    static {
        viewsWithIds = new SparseIntArray();
        // The progress bar is found by id into slot 1; the root comes from slot 0 by its tag.
        viewsWithIds.put(R.id.progressBar, 1);
    }

    public LayoutLoadingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Found by id, so unlike the root it does not have a tag cleared.
        this.progressBar = (ContentLoadingProgressBar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public static LayoutLoadingBinding bind(final View view, final DataBindingComponent bindingComponent) {
        if (!"layout/layout_loading_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutLoadingBinding(bindingComponent, view);
    }

    /**
     * Declared below the constructor, but Java lets the constructor assign it once. A second
     * assignment to this final field would not compile.
     */
    public final ContentLoadingProgressBar progressBar;

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing the flags is all this pass does, so after the first frame
            // hasPendingBindings returns false until invalidateAll runs again.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
