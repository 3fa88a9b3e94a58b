/*
 * Gives typed access to the views of the product-safe backup fragment layout and binds no
 * variables into them. The constructor has mapBindings walk the inflated tree once, using the
 * static id table to put each view in an array slot, and then casts each slot into its field; the
 * root sits in slot 0. The static bind factory checks the root's layout tag before building an
 * instance. After construction the dirty-flag long is the only state that changes: invalidateAll
 * sets it and schedules a rebind, executeBindings clears it, and hasPendingBindings reports
 * whether it is still set.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talravia.android.R;

public class FragmentProductSafeBackupBinding extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts;
    /**
     * Maps a view resource id to its slot in the array that mapBindings returns; slot 0 is kept
     * for the root, so the ids are numbered from 1.
     */
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout aboutUs;
    public final LinearLayout assetSafe;
    public final RelativeLayout banner;
    public final LinearLayout buttonContainer;
    public final LinearLayout dynamicAdjust;
    public final FrameLayout fragmentContainer;
    public final LinearLayout header;
    public final LinearLayout howToInvest;
    private long mDirtyFlags;
    private final FrameLayout rootLayout;
    public final LinearLayout ourService;
    public final LinearLayout profit;
    public final NestedScrollView scrollView;

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.fragmentContainer, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.banner, 4);
        sViewsWithIds.put(R.id.buttonContainer, 5);
        sViewsWithIds.put(R.id.aboutUs, 6);
        sViewsWithIds.put(R.id.dynamicAdjust, 7);
        sViewsWithIds.put(R.id.howToInvest, 8);
        sViewsWithIds.put(R.id.assetSafe, 9);
        sViewsWithIds.put(R.id.profit, 10);
        sViewsWithIds.put(R.id.ourService, 11);
    }

    public FragmentProductSafeBackupBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Twelve slots: the root in slot 0 plus the eleven ids registered above in slots 1 to 11.
        Object[] bindings = mapBindings(bindingComponent, root, 12, includedLayouts, sViewsWithIds);
        this.aboutUs = (LinearLayout) bindings[6];
        this.assetSafe = (LinearLayout) bindings[9];
        this.banner = (RelativeLayout) bindings[4];
        this.buttonContainer = (LinearLayout) bindings[5];
        this.dynamicAdjust = (LinearLayout) bindings[7];
        this.fragmentContainer = (FrameLayout) bindings[2];
        this.header = (LinearLayout) bindings[3];
        this.howToInvest = (LinearLayout) bindings[8];
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's layout tag once its slot is filled; setRootTag below then attaches
        // this binding to the root view.
        this.rootLayout.setTag(null);
        this.ourService = (LinearLayout) bindings[11];
        this.profit = (LinearLayout) bindings[10];
        this.scrollView = (NestedScrollView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentProductSafeBackupBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root whose tag is exactly this layout's tag ending in _0 is accepted; any other
        // tag, null included, ends in a RuntimeException.
        if ("layout/fragment_product_safe__backup_0".equals(view.getTag())) {
            return new FragmentProductSafeBackupBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, bit 1 is the only flag used; executeBindings resets it to 0, and
            // that is the value hasPendingBindings tests.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
