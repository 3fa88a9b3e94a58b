/*
 * Exposes the system message screen's title, date and content text views by id under a root
 * LinearLayout, with no bound variables. executeBindings only clears the single dirty bit set by
 * invalidateAll, so nothing here writes to the three text views.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.talravia.android.R;

public class ActivitySystemMassageBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The three text views take slots 1 to 3; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvDate, 2);
        sViewsWithIds.put(R.id.tvContent, 3);
    }
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView tvContent;
    public final android.widget.TextView tvDate;
    public final android.widget.TextView tvTitle;

    private long dirtyFlags = -1;

    public ActivitySystemMassageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0
            );
        // Four slots: the root at 0 and the three text views at the slots given by sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvContent = (android.widget.TextView) bindings[3];
        this.tvDate = (android.widget.TextView) bindings[2];
        this.tvTitle = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is this class's only dirty bit.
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
        // Taking and clearing the flags under the lock is the whole pass, since nothing is bound
        // to these views.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ActivitySystemMassageBinding bind(View view, DataBindingComponent bindingComponent) {
        // Checks the root's layout tag before constructing, so a mismatched view fails with a
        // message showing the tag it found.
        if (!"layout/activity_system_massage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySystemMassageBinding(bindingComponent, view);
    }

}
