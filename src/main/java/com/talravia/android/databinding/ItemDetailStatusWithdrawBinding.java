/*
 * Binds one step of a bundle withdrawal to a status row. setItem saves the step and sets dirty bit
 * 0x1; executeBindings reads its status text and completed flag, then sets the indicator
 * background, the checked or unchecked icon, the text and the text color. invalidateAll sets bit
 * 0x2, and both bits are handled through the 0x3 mask. All reads and writes of the flags happen
 * while holding the object's lock. The constructor finishes by requesting a full bind, and bind
 * refuses views whose tag does not name this layout.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.view.View;

import com.talravia.android.R;

public class ItemDetailStatusWithdrawBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Only firstList is found by id, at slot 4; the other views come from tags.
     */
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        viewIds.put(R.id.firstList, 4);
    }
    // views
    public final com.orhanobut.simplelistview.SimpleListView firstList;
    public final android.widget.LinearLayout container;
    public final android.view.View indicator;
    public final android.widget.ImageView icon;
    public final android.widget.TextView statusText;
    // variables
    private com.talravia.android.services.retrofit.model.response.BundleWithdrawStep item;

    /**
     * Initial -1 marks every bit dirty, so the binding looks pending until its first
     * executeBindings.
     */
    private long dirtyFlags = -1;
    public ItemDetailStatusWithdrawBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root container is slot 0; icon, indicator and statusText are slots 1, 2 and 3;
        // firstList is slot 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIds);
        this.firstList = (com.orhanobut.simplelistview.SimpleListView) bindings[4];
        this.container = (android.widget.LinearLayout) bindings[0];
        // The lookup tags are cleared from each tagged view after mapping.
        this.container.setTag(null);
        this.indicator = (android.view.View) bindings[2];
        this.indicator.setTag(null);
        this.icon = (android.widget.ImageView) bindings[1];
        this.icon.setTag(null);
        this.statusText = (android.widget.TextView) bindings[3];
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // A plain assignment, which discards a pending 0x1; since 0x2 also satisfies the
                // 0x3 mask, nothing goes unbound.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending means any flag bit is still set.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setItem(com.talravia.android.services.retrofit.model.response.BundleWithdrawStep item) {
        // The assignment happens before the lock; only the dirty bit is set inside it.
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Property id 19 is announced to listeners before the rebind is scheduled.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock keeps a concurrent setItem's bit for the
            // following pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemStatusText = null;
        boolean itemCompleted = false;
        int colorValue = 0;
        com.talravia.android.services.retrofit.model.response.BundleWithdrawStep item = this.item;
        int colorValue1 = 0;
        android.graphics.drawable.Drawable icon = null;

        if ((dirtyFlags & 0x3L) != 0) {
                    // When no step is set, text is null and completed is false, so the unchecked
                    // icon and color_c8 are used.
                    if (item != null) {
                        // read item.statusText
                        itemStatusText = item.statusText;
                        // read item.completed
                        itemCompleted = item.isCompleted();
                    }
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemCompleted) {
                            dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    } else {
                            dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                    }
                }
                    // read indicator color: itemCompleted ? R.color.color_7f7dff : R.color.color_c8
                    colorValue = itemCompleted ? DynamicUtil.getColorFromResource(indicator, R.color.color_7f7dff) : DynamicUtil.getColorFromResource(indicator, R.color.color_c8);
                    // read statusText color: itemCompleted ? R.color.color_7f7dff : R.color.color_c8
                    colorValue1 = itemCompleted ? DynamicUtil.getColorFromResource(statusText, R.color.color_7f7dff) : DynamicUtil.getColorFromResource(statusText, R.color.color_c8);
                    // read icon drawable: itemCompleted ? R.drawable.default_checked : R.drawable.default_unchecked
                    icon = itemCompleted ? DynamicUtil.getDrawableFromResource(this.icon, R.drawable.default_checked) : DynamicUtil.getDrawableFromResource(this.icon, R.drawable.default_unchecked);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The indicator gets the chosen color as a drawable background.
            ViewBindingAdapter.setBackground(this.indicator, Converters.convertColorToDrawable(colorValue));
            ImageViewBindingAdapter.setImageDrawable(this.icon, icon);
            // Text and its color come from the same item read, so they match the icon set in this
            // pass.
            TextViewBindingAdapter.setText(this.statusText, itemStatusText);
            this.statusText.setTextColor(colorValue1);
        }
    }
    public static ItemDetailStatusWithdrawBinding bind(View view) {
        // Falls back to the default component held by DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemDetailStatusWithdrawBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag also fails this check and raises the RuntimeException.
        if (!"layout/item_detail_status_withdraw_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDetailStatusWithdrawBinding(bindingComponent, view);
    }
}
