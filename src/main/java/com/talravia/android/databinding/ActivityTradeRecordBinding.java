/*
 * Gives typed access to the trade record screen's TabLayout and ViewPager, mapped by id under a
 * root LinearLayout, with nothing bound to data. The constructor clears the root's tag and queues
 * one rebind, whose executeBindings pass only resets the dirty flag.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.talravia.android.R;

public class ActivityTradeRecordBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The tab strip and pager take slots 1 and 2; slot 0 is the root, so the array below needs
        // three entries.
        sViewsWithIds.put(R.id.tabLayout, 1);
        sViewsWithIds.put(R.id.vpTradeRecord, 2);
    }
    private final android.widget.LinearLayout mboundView0;
    public final android.support.design.widget.TabLayout tabLayout;
    public final android.support.v4.view.ViewPager vpTradeRecord;

    private long dirtyFlags = -1;

    public ActivityTradeRecordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0
            );
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tabLayout = (android.support.design.widget.TabLayout) bindings[1];
        this.vpTradeRecord = (android.support.v4.view.ViewPager) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until a pass runs; 0x1 is the
                // only bit used.
                dirtyFlags = 0x1L;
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
            // Clears the flags under the lock; no views are written.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ActivityTradeRecordBinding bind(View view, DataBindingComponent bindingComponent) {
        // A wrong or missing layout tag on the root throws before any view is looked up.
        if (!"layout/activity_trade_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTradeRecordBinding(bindingComponent, view);
    }

}
