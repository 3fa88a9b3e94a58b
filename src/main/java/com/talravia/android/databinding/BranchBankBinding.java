/*
 * Holds the views of the branch-bank search screen: a search input, a loading bar and a list
 * inside a content container. There is no layout variable, so the binding only resolves views.
 * executeBindings clears the dirty flags and writes nothing, and callers drive the views directly
 * through the public fields.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talravia.android.R;

public class BranchBankBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout contentContainer;
    public final EditText searchInput;
    public final ContentLoadingProgressBar loadingBar;
    public final RecyclerView recyclerView;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    static {
        // These three views are found by id at slots 2 to 4. The root and the content container at
        // slots 0 and 1 are found by layout tag and have those tags cleared.
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.edSearch, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }

    public BranchBankBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.contentContainer = (LinearLayout) bindings[1];
        this.contentContainer.setTag(null);
        this.searchInput = (EditText) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingBar = (ContentLoadingProgressBar) bindings[2];
        this.recyclerView = (RecyclerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public static BranchBankBinding bind(View view, DataBindingComponent component) {
        if (!"layout/activity_branch_bank_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BranchBankBinding(component, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Only consumes the pending bits, so hasPendingBindings turns false after a pass; no view
        // depends on them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // No expression reads bit 0x1. It only keeps a pass pending until executeBindings
            // clears it.
            mDirtyFlags = 0x1;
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
