/*
 * Gives typed access to the service screen's root LinearLayout and three text views found by id,
 * with no bound variables. The constructor maps four slots, clears only the root's tag, and queues
 * one rebind whose executeBindings pass just resets the dirty flags.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.talravia.android.R;

public class ActivityServiceSBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 3 come from ids; slot 0 is the root, whose tag the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_qunhao, 1);
        sViewsWithIds.put(R.id.txt_youxiang, 2);
        sViewsWithIds.put(R.id.to_detail_phone, 3);
    }
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView toDetailPhone;
    public final android.widget.TextView txtQunhao;
    public final android.widget.TextView txtYouxiang;

    /**
     * All bits set, so a pass counts as pending from construction onward.
     */
    private long dirtyFlags = -1;

    public ActivityServiceSBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0
            );
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toDetailPhone = (android.widget.TextView) bindings[3];
        this.txtQunhao = (android.widget.TextView) bindings[1];
        this.txtYouxiang = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This class uses bit 0x2 as its invalidate bit; no setter sets another bit, so a
                // pass has nothing but this flag to clear.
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

    public static ActivityServiceSBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view not tagged with this layout's tag, so bind cannot attach to a different
        // layout.
        if (!"layout/activity_service_s_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityServiceSBinding(bindingComponent, view);
    }

}
