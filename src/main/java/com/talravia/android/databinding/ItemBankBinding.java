/*
 * Binds a Bank to a row with an icon and a name. The icon string goes to
 * AssetBindingAdapters.setImageUrl and the name goes to the TextView. setBank stores the bank and
 * raises bit 1 of dirtyFlags, and invalidateAll raises bit 2. The executeBindings pass scheduled
 * by requestRebind writes both views when either bit is set.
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
import com.talravia.android.services.retrofit.model.Bank;
import com.talravia.android.ui.binding.AssetBindingAdapters;

public class ItemBankBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout container;
    public final ImageView icon;
    private final TextView nameText;
    private Bank bank;
    /**
     * Bit 1 marks a new bank and bit 2 a full invalidation; the starting -1 is replaced by 2 in
     * the constructor.
     */
    private long dirtyFlags = -1L;

    public ItemBankBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Index 0 is the root LinearLayout, 1 the icon and 2 the name text; all three are found by
        // binding tags, so each tag is cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemBankBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBankBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent, DataBindingComponent bindingComponent) {
        return (ItemBankBinding) DataBindingUtil.inflate(inflater, R.layout.item_bank, root, attachToParent, bindingComponent);
    }

    public static ItemBankBinding bind(View view, DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        // A view without this layout's tag is rejected with a RuntimeException.
        if (!"layout/item_bank_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ItemBankBinding(bindingComponent, view);
    }

    public void setBank(Bank bank) {
        // The field is set before the flag, so the scheduled pass reads the new bank.
        this.bank = bank;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Notifies property-change listeners with the variable's numeric field id.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String nameTextBankGetName = null;
        String iconBankGetIcon = null;
        // Snapshot and reset of the flags happen under the lock, so a concurrent setBank is not
        // lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Bank bank = this.bank;


        if ((dirtyFlags & 3) != 0) {
            // A null bank leaves both the icon string and the name null, and those nulls are still
            // passed to the setters below.
            if (bank != null) {
                // read bank.icon
                iconBankGetIcon = bank.getIcon();
                // read bank.name
                nameTextBankGetName = bank.getName();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // Image loading is handed to the shared AssetBindingAdapters helper with the icon
            // string unchanged.
            AssetBindingAdapters.setImageUrl(this.icon, iconBankGetIcon);
            TextViewBindingAdapter.setText(this.nameText, nameTextBankGetName);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 by itself passes the mask-3 check.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
