/*
 * Holds a screen's progress bar, bank card RecyclerView and a second layout, with no bound
 * variables. All three views are found by id through sViewsWithIds and exposed as public fields
 * for the caller to drive directly. The dirty-flag methods only track whether the first pass has
 * run: invalidateAll sets bit 1, and executeBindings clears it without touching any view.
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

public class MyBankBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.progressBar, 1);
        // Slot numbers here must match the indices cast in the constructor: 1 is the progress bar,
        // 2 the RecyclerView and 3 the layout.
        MyBankBinding.sViewsWithIds.put(R.id.rvBankCard, 2);
        MyBankBinding.sViewsWithIds.put(R.id.un_bankcard_layout, 3);
    }

    // views
    private final LinearLayout rootLayout;
    public final ContentLoadingProgressBar progressBar;
    public final RecyclerView rvBankCard;
    public final LinearLayout unBankcardLayout;

    // dirty flag
    private long dirtyFlags = -1L;

    public MyBankBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 plus the three id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root has its tag cleared; the other three views are found by id.
        this.rootLayout.setTag(null);
        this.progressBar = (ContentLoadingProgressBar) bindings[1];
        this.rvBankCard = (RecyclerView) bindings[2];
        this.unBankcardLayout = (LinearLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public static MyBankBinding bind(final View view, final DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        if (!"layout/activity_my_bank_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new MyBankBinding(bindingComponent, view);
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
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True after construction until the first pass, because invalidateAll leaves bit 1
            // set.
            return this.dirtyFlags != 0L;
        }
    }
}
