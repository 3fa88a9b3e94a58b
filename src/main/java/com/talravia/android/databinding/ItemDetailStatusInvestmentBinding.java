/*
 * Shows one step of an investment process as a status row. setItem stores a step and sets dirty
 * bit 0x1; executeBindings reads the step's status text and accomplish flag and, from that one
 * flag, chooses the indicator background, the checked or unchecked icon, and the text color.
 * invalidateAll sets bit 0x2, and executeBindings acts on either bit through the 0x3 mask. The
 * flags are read and written only while holding the object's lock. bind checks the root tag before
 * building the binding, and the constructor requests the first full bind itself.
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

public class ItemDetailStatusInvestmentBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Holds the one view located by id; the other four are located through binding tags.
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
    private com.talravia.android.services.retrofit.model.response.ProccessStep item;

    /**
     * The -1 start sets all bits, so the binding looks pending from construction until the first
     * executeBindings clears the flags.
     */
    private long dirtyFlags = -1;
    public ItemDetailStatusInvestmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root container, 1 the icon, 2 the indicator, 3 the status text, and 4
        // firstList via viewIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIds);
        this.firstList = (com.orhanobut.simplelistview.SimpleListView) bindings[4];
        this.container = (android.widget.LinearLayout) bindings[0];
        // Tags used only to locate views are cleared once each view is mapped; firstList had no
        // such tag.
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
                // Assigns rather than ORs, so an earlier 0x1 is replaced; 0x2 still matches the
                // 0x3 mask, so the item is reread anyway.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero flag word means a rebind is outstanding.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setItem(com.talravia.android.services.retrofit.model.response.ProccessStep item) {
        // Only the flag update below is under the lock, not this assignment.
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Fires property id 19 to any listeners before requesting the rebind.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together means a setItem that lands during the bind
            // sets fresh bits and gets its own pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean itemAccomplish = false;
        java.lang.String itemStatusText = null;
        int colorValue = 0;
        com.talravia.android.services.retrofit.model.response.ProccessStep item = this.item;
        int colorValue1 = 0;
        android.graphics.drawable.Drawable icon = null;

        if ((dirtyFlags & 0x3L) != 0) {
                    // With no step set, the text stays null and accomplish stays false, giving the
                    // unchecked icon and color_c8 on both views.
                    if (item != null) {
                        // read item.statusText
                        itemStatusText = item.getStatusText();
                        // read item.accomplish
                        itemAccomplish = item.isAccomplish();
                    }
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemAccomplish) {
                            dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    } else {
                            dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                    }
                }
                    // read indicator color: itemAccomplish ? R.color.color_7f7dff : R.color.color_c8
                    colorValue = itemAccomplish ? DynamicUtil.getColorFromResource(indicator, R.color.color_7f7dff) : DynamicUtil.getColorFromResource(indicator, R.color.color_c8);
                    // read statusText color: itemAccomplish ? R.color.color_7f7dff : R.color.color_c8
                    colorValue1 = itemAccomplish ? DynamicUtil.getColorFromResource(statusText, R.color.color_7f7dff) : DynamicUtil.getColorFromResource(statusText, R.color.color_c8);
                    // read icon drawable: itemAccomplish ? R.drawable.default_checked : R.drawable.default_unchecked
                    icon = itemAccomplish ? DynamicUtil.getDrawableFromResource(this.icon, R.drawable.default_checked) : DynamicUtil.getDrawableFromResource(this.icon, R.drawable.default_unchecked);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // convertColorToDrawable turns the color int into a drawable for the indicator's
            // background.
            ViewBindingAdapter.setBackground(this.indicator, Converters.convertColorToDrawable(colorValue));
            ImageViewBindingAdapter.setImageDrawable(this.icon, icon);
            // Status text and text color are set from the same item read, so both stay consistent
            // with the icon.
            TextViewBindingAdapter.setText(this.statusText, itemStatusText);
            this.statusText.setTextColor(colorValue1);
        }
    }
    public static ItemDetailStatusInvestmentBinding bind(View view) {
        // Delegates with the default component from DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemDetailStatusInvestmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with no tag fails here as well, since equals is called on the literal.
        if (!"layout/item_detail_status_investment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDetailStatusInvestmentBinding(bindingComponent, view);
    }
}
