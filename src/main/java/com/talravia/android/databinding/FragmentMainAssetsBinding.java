/*
 * Holds the main assets screen's fragment container for callers and has no data variables to bind.
 * The constructor maps two slots, the root at 0 through its binding tag and the container at 1 by
 * id. It then clears the root's tag, attaches the binding to the root and calls invalidateAll().
 * executeBindings() only resets the pending bits to zero, so a pass changes no view.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.talravia.android.R;

public class FragmentMainAssetsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.asset_fragment_container, 1);
    }

    // views
    public final FrameLayout assetFragmentContainer;
    private final FrameLayout root;

    // runtime information
    private long dirtyFlags = -1L;

    public FragmentMainAssetsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // The container is exposed as a field, and this binding never writes to it.
        this.assetFragmentContainer = (FrameLayout) bindings[1];
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentMainAssetsBinding bind(View root, DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag. A missing or different tag throws.
        if (!"layout/fragment_main_assets_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new FragmentMainAssetsBinding(bindingComponent, root);
    }

    public static FragmentMainAssetsBinding bind(View root) {
        // Delegates using the default binding component held by DataBindingUtil.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reads and resets the bits under the lock that invalidateAll() and
            // hasPendingBindings() also use.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;

        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit. hasPendingBindings() stays true until executeBindings() runs.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, and after each later invalidateAll().
            return dirtyFlags != 0;
        }
    }
}
