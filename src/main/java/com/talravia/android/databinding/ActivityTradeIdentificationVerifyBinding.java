/*
 * Holds the trade identification screen's two EditText inputs, etRealName and etId, and their
 * title text views, all found by id under a root LinearLayout. No variable is bound.
 * executeBindings does nothing but reset the dirty flag that the constructor's invalidateAll sets.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.talravia.android.R;

public class ActivityTradeIdentificationVerifyBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The four views reached by id take slots 1 to 4 in the order title, input, title, input;
        // slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.realNameTitle, 1);
        sViewsWithIds.put(R.id.etRealName, 2);
        sViewsWithIds.put(R.id.idTitle, 3);
        sViewsWithIds.put(R.id.etId, 4);
    }
    public final android.widget.EditText etId;
    public final android.widget.EditText etRealName;
    public final android.widget.TextView idTitle;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView realNameTitle;

    private long dirtyFlags = -1;

    public ActivityTradeIdentificationVerifyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0
            );
        // Five slots, indexes 0 to 4.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.etId = (android.widget.EditText) bindings[4];
        this.etRealName = (android.widget.EditText) bindings[2];
        this.idTitle = (android.widget.TextView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.realNameTitle = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one dirty bit rather than ORing it in, so any earlier value is
                // replaced.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flag.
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

    public static ActivityTradeIdentificationVerifyBinding bind(View view, DataBindingComponent bindingComponent) {
        // Fails fast unless the view carries the activity_trade_identification_verify layout tag.
        if (!"layout/activity_trade_identification_verify_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTradeIdentificationVerifyBinding(bindingComponent, view);
    }

}
