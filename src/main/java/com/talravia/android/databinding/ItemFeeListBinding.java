/*
 * Holds direct references to the views of a fee list row: two titles, a count, a money text, a
 * RecyclerView and a bottom line. It has no bound variables, so callers fill these views
 * themselves. The constructor finds six views by id and the root container by its tag, then
 * invalidateAll sets bit 0x2 and requests a rebind. executeBindings only takes and clears the
 * flags, which lets hasPendingBindings turn false after the first pass. inflate and bind are the
 * two ways to get an instance.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talravia.android.R;

public class ItemFeeListBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each resource id to a slot from 1 to 6 of the bindings array; slot 0 is reserved for
     * the root.
     */
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        viewIds.put(R.id.title, 1);
        viewIds.put(R.id.fu_title, 2);
        viewIds.put(R.id.count, 3);
        viewIds.put(R.id.money, 4);
        viewIds.put(R.id.list, 5);
        viewIds.put(R.id.bottomLine, 6);
    }
    // views
    public final android.view.View bottomLine;
    public final android.widget.TextView countView;
    public final android.widget.TextView fuTitleView;
    public final android.support.v7.widget.RecyclerView list;
    private final android.widget.LinearLayout container;
    public final android.widget.TextView moneyView;
    public final android.widget.TextView titleView;

    /**
     * -1 marks every bit, so the binding is pending until the first executeBindings.
     */
    private long dirtyFlags = -1;
    public ItemFeeListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root and the six id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, viewIds);
        this.bottomLine = (android.view.View) bindings[6];
        this.countView = (android.widget.TextView) bindings[3];
        this.fuTitleView = (android.widget.TextView) bindings[2];
        this.list = (android.support.v7.widget.RecyclerView) bindings[5];
        this.container = (android.widget.LinearLayout) bindings[0];
        // Only the root was found by tag, so only its tag is cleared.
        this.container.setTag(null);
        this.moneyView = (android.widget.TextView) bindings[4];
        this.titleView = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x2 is the only flag this binding ever sets.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True between construction or invalidateAll and the next executeBindings.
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
            // With no variables to apply, clearing the flags is the whole pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static ItemFeeListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemFeeListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates item_fee_list and casts the binding DataBindingUtil returns for it.
        return (ItemFeeListBinding)DataBindingUtil.inflate(inflater, R.layout.item_fee_list, root, attachToRoot, bindingComponent);
    }
    public static ItemFeeListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects views whose tag is missing or names another layout.
        if (!"layout/item_fee_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFeeListBinding(bindingComponent, view);
    }
}
