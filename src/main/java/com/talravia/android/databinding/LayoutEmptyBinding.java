/*
 * Shows a caller-supplied message in a placeholder layout made of a LinearLayout and one TextView.
 * setText stores the string and raises bit 1; invalidateAll sets bit 4. executeBindings copies the
 * string into the TextView when either bit is set. This class has no inflate method; instances
 * come from bind on an existing root view.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LayoutEmptyBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final TextView messageText;

    private String text;

    // dirty flag
    private long dirtyFlags = -1;

    public LayoutEmptyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots, both found by tag: 0 is the root and 1 the message view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText = (TextView) bindings[1];
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static LayoutEmptyBinding bind(final View view, final DataBindingComponent bindingComponent) {
        if (!"layout/layout_empty_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutEmptyBinding(bindingComponent, view);
    }

    /**
     * Uses DataBindingUtil's default component when the caller passes none.
     */
    public static LayoutEmptyBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public void setText(String text) {
        this.text = text;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String text = this.text;
        // Mask 5 is 1|4, because this class uses bit 4 for a full invalidation instead of bit 2.
        // The mask and the value set in invalidateAll must stay in step, or a full invalidation
        // would write nothing. A null text clears the message.
        if ((dirtyFlags & 5) != 0) {
            // read messageText.setText(text)
            TextViewBindingAdapter.setText(this.messageText, text);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Must stay within mask 5 in executeBindings; for example, 4 & 5 is 4, so the next
            // pass rewrites the message.
            this.dirtyFlags = 4;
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
