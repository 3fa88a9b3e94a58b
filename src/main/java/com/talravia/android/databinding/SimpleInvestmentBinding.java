/*
 * Binds a title and a subtitle string to the two text views of an investment row. setTitle raises
 * bit 0x1 and setSubtitle raises bit 0x2, and each schedules a rebind; invalidateAll sets 0x4.
 * executeBindings copies and clears the flags under the lock and rewrites only the text whose own
 * bit, or the 0x4 bit, is set.
 */
package com.talravia.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SimpleInvestmentBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = null;
    
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView titleText;
    private String title;
    private String subtitle;
    
    /**
     * -1 keeps every bit set until invalidateAll narrows it to 0x4.
     */
    private long dirtyFlags = -1L;
    
    public SimpleInvestmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
                super(bindingComponent, root, 0);
        // Slot 0 is the row layout, 1 the title, 2 the subtitle, all found by binding tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    
    public static SimpleInvestmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    public static SimpleInvestmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (SimpleInvestmentBinding)android.databinding.DataBindingUtil.inflate(inflater, com.talravia.android.R.layout.item_simple_investment, root, attachToRoot, bindingComponent);
    }
    
    public static SimpleInvestmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_simple_investment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SimpleInvestmentBinding(bindingComponent, view);
    }
    /**
     * Bit 0x1 is tested only by the title update, so the subtitle view is not rewritten.
     */
    public void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    /**
     * Bit 0x2 drives only the subtitle update.
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Atomic snapshot-and-clear under the same lock the setters use.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String title = this.title;
        java.lang.String subtitle = this.subtitle;

        // 0x6 is the subtitle bit 0x2 plus the full-refresh bit 0x4; for example, a snapshot of
        // 0x1 after setTitle alone skips this block.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        // 0x5 is the title bit 0x1 plus 0x4.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes both masks, so both texts are rewritten, as null if they were
                // never set.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
