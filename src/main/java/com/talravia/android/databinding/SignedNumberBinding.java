/*
 * Binds a layout with several root views, where positive toggles a sign icon, text fills one
 * TextView, and a SignedNumber goes through AssetBindingAdapters into the other. Each setter sets
 * its own dirty bit and only requests a rebind, with no property change announced. executeBindings
 * then updates just the views whose bits it finds.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talravia.android.services.retrofit.model.SignedNumber;

public class SignedNumberBinding extends ViewDataBinding {
    
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final ImageView signIcon;
    private final TextView textView;
    public final TextView numberText;
    // variables
    private boolean positive;
    private String text;
    private SignedNumber value;

    /**
     * Takes the layout's root views as an array; the first is handed to the base class, and all of
     * them are searched for the three tagged views.
     */
    public SignedNumberBinding(DataBindingComponent bindingComponent, View[] root) {
        super(bindingComponent, root[0], 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.signIcon = (ImageView) bindings[2];
        this.signIcon.setTag(null);
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
        this.numberText = (TextView) bindings[1];
        this.numberText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x1 is positive, 0x2 text, 0x4 value and 0x8 a full refresh; each view's mask below pairs
     * its own bit with 0x8.
     */
    private long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public void setPositive(boolean positive) {
        this.positive = positive;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setText(String text) {
        this.text = text;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    public void setValue(SignedNumber value) {
        this.value = value;
        synchronized (this) {
            dirtyFlags |= 0x4L;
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
            this.dirtyFlags = 0;
        }
        boolean positive = this.positive;
        java.lang.String text = this.text;
        com.talravia.android.services.retrofit.model.SignedNumber value = this.value;

        if((dirtyFlags & 0x9L) != 0) {
            if(positive) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // GONE takes the hidden icon out of the layout; because positive starts false, the
            // first pass hides it.
            this.signIcon.setVisibility(((positive) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
        // For example, after setText alone the flags are 0x2: 0x9 & 0x2 is 0, so the icon is
        // skipped, while 0xa & 0x2 is non-zero, so only the text is written.
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.textView, text);
        }
        // The SignedNumber is passed as is, so a value never set reaches the adapter as null on
        // the first full refresh.
        if ((dirtyFlags & 0xcL) != 0) {

            com.talravia.android.ui.binding.AssetBindingAdapters.setSignedNumber(this.numberText, value);
        }
    }
}
