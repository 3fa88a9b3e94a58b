/*
 * Gives callers the left and right text views of a fee-rate row, with no bound variables. The
 * constructor locates both views by id, clears the root's binding tag and calls invalidateAll,
 * which sets bit 0x2. executeBindings only clears the flags, so hasPendingBindings turns false
 * after the first pass. Instances come from inflate, which uses the item_fee_rate_list layout, or
 * from bind on a view tagged for it.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talravia.android.R;

public class ItemFeeRateListBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Places left at slot 1 and right at slot 2; slot 0 is the root.
     */
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        viewIds.put(R.id.left, 1);
        viewIds.put(R.id.right, 2);
    }
    // views
    public final android.widget.TextView leftText;
    private final android.widget.LinearLayout container;
    public final android.widget.TextView rightText;

    /**
     * Starts with every bit set, so the binding counts as pending until executeBindings runs.
     */
    private long dirtyFlags = -1;
    public ItemFeeRateListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root container and the two id-mapped texts.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewIds);
        this.leftText = (android.widget.TextView) bindings[1];
        this.container = (android.widget.LinearLayout) bindings[0];
        // The root is the only tagged view, so it is the only one whose tag is cleared.
        this.container.setTag(null);
        this.rightText = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Sets 0x2 as the sole dirty bit; nothing reads it beyond the pending check.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            // No values to push to the views; the pass only resets the flags.
            this.dirtyFlags = 0;
        }
    }
    public static ItemFeeRateListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemFeeRateListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemFeeRateListBinding)DataBindingUtil.inflate(inflater, R.layout.item_fee_rate_list, root, attachToRoot, bindingComponent);
    }
    public static ItemFeeRateListBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing or different tag throws a RuntimeException.
        if (!"layout/item_fee_rate_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFeeRateListBinding(bindingComponent, view);
    }
}
