/*
 * Binds a money row: a title, a signed amount and an icon that can be shown or hidden. Each setter
 * stores its value, sets its own dirty bit (0x1 visible, 0x4 primary color, 0x8 secondary color,
 * 0x10 title, 0x20 amount) and requests a rebind. invalidateAll sets 0x40, which every mask in
 * executeBindings includes. executeBindings takes and clears the flags under the lock, then
 * updates only the views whose input bit or 0x40 is set. Colors equal to 0 fall back to resource
 * colors, and the amount is handed to AssetBindingAdapters for display.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talravia.android.R;
import com.talravia.android.ui.binding.AssetBindingAdapters;

public class ItemDisplayMoneyBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * No views are looked up by id; all four are found by their binding tags.
     */
    private static final android.util.SparseIntArray viewIds = null;
    // views
    public final android.widget.ImageView icon;
    /**
     * The container and titleView are kept private; only icon and amountView are exposed to
     * callers.
     */
    private final android.widget.LinearLayout container;
    private final android.widget.TextView titleView;
    public final android.widget.TextView amountView;
    // variables
    private boolean visible;
    private int primaryColor;
    private int secondaryColor;
    private java.lang.String title;
    private com.talravia.android.services.retrofit.model.SignedNumber amount;

    /**
     * -1 sets every bit, so the binding reads as pending until invalidateAll narrows it to 0x40
     * and executeBindings clears it.
     */
    private long dirtyFlags = -1;
    public ItemDisplayMoneyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 is the root container, 1 the title, 2 the amount and 3 the icon.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewIds);
        this.icon = (android.widget.ImageView) bindings[3];
        this.icon.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.amountView = (android.widget.TextView) bindings[2];
        this.amountView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x40 is part of every mask in executeBindings (0x41, 0x44, 0x48, 0x50, 0x60), so
                // this alone refreshes every view.
                dirtyFlags = 0x40L;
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

    public void setAmount(com.talravia.android.services.retrofit.model.SignedNumber amount) {
        this.amount = amount;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        // Listeners receive property id 38 here, 67 for the title and 57 for visibility.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    public void setTitle(java.lang.String title) {
        this.title = title;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    public void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        // Sets bit 0x4 and requests a rebind; setSecondaryColor does the same with bit 0x8.
        super.requestRebind();
    }

    public void setSecondaryColor(int secondaryColor) {
        this.secondaryColor = secondaryColor;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear happen under one lock, so a setter called during the bind keeps
            // its bit for the next pass.
            this.dirtyFlags = 0;
        }
        boolean visible = this.visible;
        int visibleViewVISIBLEViewGONE = 0;
        int primaryColor = this.primaryColor;
        boolean hasPrimaryColor = false;
        int primaryColorColorTextBody2 = 0;
        int secondaryColor = this.secondaryColor;
        boolean hasSecondaryColor = false;
        int secondaryColorColorTextBody1 = 0;
        java.lang.String title = this.title;
        com.talravia.android.services.retrofit.model.SignedNumber amount = this.amount;

        // Example: setVisible(false) sets 0x1, so this block yields View.GONE and the icon is
        // hidden; a later setVisible(true) yields View.VISIBLE.
        if ((dirtyFlags & 0x41L) != 0) {
                if((dirtyFlags & 0x41L) != 0) {
                    if(visible) {
                            dirtyFlags |= 0x1000L;
                    } else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read visible ? View.VISIBLE : View.GONE
                    visibleViewVISIBLEViewGONE = visible ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x44L) != 0) {

                    // read primaryColor != 0
                    hasPrimaryColor = (primaryColor) != (0);
                if((dirtyFlags & 0x44L) != 0) {
                    if(hasPrimaryColor) {
                            dirtyFlags |= 0x400L;
                    } else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read primaryColor != 0 ? primaryColor : @color/body_text_2
                    primaryColorColorTextBody2 = hasPrimaryColor ? primaryColor : DynamicUtil.getColorFromResource(amountView, R.color.body_text_2);
        }
        if ((dirtyFlags & 0x48L) != 0) {

                    // read secondaryColor != 0
                    hasSecondaryColor = (secondaryColor) != (0);
                if((dirtyFlags & 0x48L) != 0) {
                    if(hasSecondaryColor) {
                            dirtyFlags |= 0x100L;
                    } else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read secondaryColor != 0 ? secondaryColor : @color/body_text_1
                    secondaryColorColorTextBody1 = hasSecondaryColor ? secondaryColor : DynamicUtil.getColorFromResource(titleView, R.color.body_text_1);
        }
        // Each update is guarded by its own input bit plus 0x40, so setTitle alone (0x10) reaches
        // only the setText on titleView.
        if ((dirtyFlags & 0x41L) != 0) {

            this.icon.setVisibility(visibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            // The secondary color goes to the title text and the primary color to the amount text.
            this.titleView.setTextColor(secondaryColorColorTextBody1);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            this.amountView.setTextColor(primaryColorColorTextBody2);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // The amount is passed on as stored, including null, and the adapter decides the shown
            // text.
            AssetBindingAdapters.setSignedNumber(this.amountView, amount);
        }
    }
    public static ItemDisplayMoneyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemDisplayMoneyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates item_display_money through DataBindingUtil, which returns the binding for that
        // layout; the cast relies on the layout being bound to this class.
        return (ItemDisplayMoneyBinding)DataBindingUtil.inflate(inflater, R.layout.item_display_money, root, attachToRoot, bindingComponent);
    }
    public static ItemDisplayMoneyBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, or none, throws a RuntimeException that names the tag found.
        if (!"layout/item_display_money_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDisplayMoneyBinding(bindingComponent, view);
    }
}
