/*
 * Binds one string to the single text view of a simple list row. setText stores the string, raises
 * bit 0x1 and schedules a rebind, while invalidateAll sets bit 0x2. executeBindings copies and
 * clears the flags under the lock and sets the text when either bit is set.
 */
package com.talravia.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class TextItemBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = null;
    
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private String text;
    
    /**
     * -1 sets every bit until the constructor's invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags = -1L;
    
    public TextItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
                super(bindingComponent, root, 0);
        // Two slots, both tagged: the row layout in 0 and the text view in 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Lets the root be mapped back to this binding.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    
    public static TextItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    public static TextItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (TextItemBinding)android.databinding.DataBindingUtil.inflate(inflater, com.talravia.android.R.layout.item_text, root, attachToRoot, bindingComponent);
    }
    
    public static TextItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for item_text is accepted; a null tag throws too.
        if (!"layout/item_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TextItemBinding(bindingComponent, view);
    }
    /**
     * This is the binding's own setter, not TextView.setText; the view changes only when the
     * scheduled rebind runs.
     */
    public void setText(String text) {
        this.text = text;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags atomically.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String text = this.text;

        // 0x3 covers bit 0x1 and bit 0x2; a null string set through setText is passed on as null.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, text);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes the 0x3 mask.
                dirtyFlags = 0x2L;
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
