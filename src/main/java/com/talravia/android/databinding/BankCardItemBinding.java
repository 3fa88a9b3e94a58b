/*
 * Shows one Bank in an item_my_bankcard row. Three text views get its name, card name and
 * paymentNoMantissa, and the icon image gets its icon string through
 * AssetBindingAdapters.setImageUrl. A row is created by inflate or bind, filled by setBank, and
 * refreshed when executeBindings runs on the dirty bits set by setBank or invalidateAll. The
 * unbind button is exposed as a field but has no value bound to it.
 */
package com.talravia.android.databinding;

import com.talravia.android.R;
import com.talravia.android.services.retrofit.model.Bank;

public class BankCardItemBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray sparseIntArray;
    static {
        sparseIntArray = new android.util.SparseIntArray();
        // Only the unbind button is found by id, in slot 5. Slots 0 to 4 hold the root layout and
        // the four views executeBindings fills.
        sparseIntArray.put(R.id.unbind, 5);
    }
    // views
    public final android.widget.TextView nameText;
    public final android.widget.TextView paymentNoText;
    public final android.widget.TextView cardNameText;
    public final android.widget.ImageView iconImage;
    public final android.widget.Button unbindButton;
    private final android.widget.RelativeLayout rootLayout;
    // variables
    private Bank bank;

    public BankCardItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Slot layout: 0 root layout, 1 icon, 2 name, 3 card name, 4 payment number, 5 button.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, sparseIntArray);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        this.paymentNoText = (android.widget.TextView) bindings[4];
        this.paymentNoText.setTag(null);
        this.cardNameText = (android.widget.TextView) bindings[3];
        this.cardNameText.setTag(null);
        this.iconImage = (android.widget.ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The button is stored without clearing its tag, unlike the bound views above.
        this.unbindButton = (android.widget.Button) bindings[5];
        setRootTag(root);
        // Schedules a first pass, so all four views are cleared until setBank provides data.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same as the four-argument form, using DataBindingUtil's default component.
     */
    public static BankCardItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates R.layout.item_my_bankcard and returns the binding it creates for
     * that layout, which the cast expects to be this class.
     */
    public static BankCardItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (BankCardItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_my_bankcard, root, attachToRoot, bindingComponent);
    }
    /**
     * Requires the tag "layout/item_my_bankcard_0" on the view, otherwise throws RuntimeException.
     */
    public static BankCardItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_my_bankcard_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BankCardItemBinding(bindingComponent, view);
    }
    /**
     * Stores the bank, sets bit 0x1, notifies listeners with id 9, then schedules executeBindings.
     */
    public void setBank(Bank Bank) {
        this.bank = Bank;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Bank bankCard = this.bank;
        java.lang.String bankPaymentNoMantissa = null;
        java.lang.String bankName = null;
        java.lang.String bankCardName = null;
        java.lang.String bankIcon = null;

        // A null bank leaves all four values null, so the texts are cleared and setImageUrl
        // receives null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (bankCard != null) {
                    // read Bank.paymentNoMantissa
                    bankPaymentNoMantissa = bankCard.getPaymentNoMantissa();
                    // read Bank.name
                    bankName = bankCard.getName();
                    // read Bank.cardName
                    bankCardName = bankCard.getCardName();
                    // read Bank.icon
                    bankIcon = bankCard.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, bankName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.paymentNoText, bankPaymentNoMantissa);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cardNameText, bankCardName);
            com.talravia.android.ui.binding.AssetBindingAdapters.setImageUrl(this.iconImage, bankIcon);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
