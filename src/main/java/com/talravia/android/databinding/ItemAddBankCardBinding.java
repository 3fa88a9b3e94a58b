/*
 * Binds one boolean, compact, to the text size of the label in an add-bank-card row. setCompact
 * records the value and raises bit 1 of dirtyFlags, and invalidateAll raises bit 2. The scheduled
 * executeBindings then picks text_size_xmedium when compact is true and text_size_large otherwise,
 * and applies it to the label. The icon and container are exposed to callers, but the binding pass
 * writes only the label.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravia.android.R;

public class ItemAddBankCardBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the ivIcon view id to binding index 2, so the icon is found by its id rather than by a
     * binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivIcon, 2);
    }

    public final LinearLayout container;
    public final ImageView ivIcon;
    private boolean compact;
    /**
     * Bit 1 marks a compact change and bit 2 a full invalidation; the constructor's invalidateAll
     * replaces the starting -1 with 2.
     */
    private long dirtyFlags = -1L;
    private final TextView labelText;

    public ItemAddBankCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // The icon is found by id, so, unlike the container and label, its tag is left unchanged.
        this.ivIcon = (ImageView) bindings[2];
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.labelText = (TextView) bindings[1];
        this.labelText.setTag(null);
        setRootTag(root);
        // Queues the first pass, which applies the large size because compact starts false.
        invalidateAll();
    }

    public static ItemAddBankCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAddBankCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent, DataBindingComponent bindingComponent) {
        return (ItemAddBankCardBinding) DataBindingUtil.inflate(inflater, R.layout.item_add_bank_card, root, attachToParent, bindingComponent);
    }

    public static ItemAddBankCardBinding bind(View view, DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        // A view without this layout's exact tag is rejected with a RuntimeException.
        if (!"layout/item_add_bank_card_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ItemAddBankCardBinding(bindingComponent, view);
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
        synchronized (this) {
            // The flag change is synchronized with the snapshot in executeBindings, so the change
            // cannot be cleared unseen.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        float labelTextCompactLabelTextResourcesGetDimensionR_dimenText_size_xmediumLabelTextResourcesGetDimensionR_dimenText_size_large = 0;
        // Copies and clears the pending bits together; later setter calls raise fresh bits and
        // schedule another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once after the snapshot, so the whole pass uses a single value.
        boolean compact = this.compact;

        if ((dirtyFlags & 3) != 0) {
            if (compact) {
                dirtyFlags |= 8;
            } else {
                dirtyFlags |= 4;
            }
        }


        // Example: setCompact(true) leaves bit 1 set, this branch runs and loads
        // text_size_xmedium; after invalidateAll with compact false, bit 2 leads to
        // text_size_large.
        if ((dirtyFlags & 3) != 0) {
            if (compact) {
                // getDimension returns the size already converted to pixels for the current
                // display.
                labelTextCompactLabelTextResourcesGetDimensionR_dimenText_size_xmediumLabelTextResourcesGetDimensionR_dimenText_size_large = this.labelText.getResources
                        ().getDimension(R.dimen.text_size_xmedium);
            } else {
                labelTextCompactLabelTextResourcesGetDimensionR_dimenText_size_xmediumLabelTextResourcesGetDimensionR_dimenText_size_large = this.labelText.getResources().getDimension(R.dimen.text_size_large);
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // The adapter applies the value as a pixel size, which matches the pixel value from
            // getDimension.
            TextViewBindingAdapter.setTextSize(this.labelText, labelTextCompactLabelTextResourcesGetDimensionR_dimenText_size_xmediumLabelTextResourcesGetDimensionR_dimenText_size_large);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting bit 2 alone is enough to pass the mask-3 test in executeBindings.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true until the next pass clears the flags.
            return this.dirtyFlags != 0;
        }
    }
}
