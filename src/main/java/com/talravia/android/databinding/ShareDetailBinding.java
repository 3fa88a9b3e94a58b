/*
 * Binds one AssetSummary info item to a row with a title text and a body text. setInfoItem stores
 * the item, raises bit 0x1 and schedules a rebind, while invalidateAll sets bit 0x2.
 * executeBindings copies and clears the flags under the lock and, when either bit is set, reads
 * the item's title and text through its getters and puts them into the two text views.
 */
package com.talravia.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talravia.android.services.retrofit.model.AssetSummary;

public class ShareDetailBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * No view is looked up by id; each bound view carries a binding tag.
     */
    private static final SparseIntArray sViewsWithIds = null;
    
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.LinearLayout mboundView0;
    private AssetSummary.InfoItem infoItem;
    
    /**
     * Bit 0x1 is a new item and 0x2 a full refresh; -1 sets every bit until the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags = -1L;
    
    public ShareDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
                super(bindingComponent, root, 0);
        // Three slots, all tagged: the root layout in 0, the title text in 1, the body text in 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so the view can be mapped back to it.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    
    public static ShareDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    public static ShareDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ShareDetailBinding)android.databinding.DataBindingUtil.inflate(inflater, com.talravia.android.R.layout.item_share_detail, root, attachToRoot, bindingComponent);
    }
    
    public static ShareDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root not tagged for item_share_detail, including an untagged one.
        if (!"layout/item_share_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShareDetailBinding(bindingComponent, view);
    }
    /**
     * Raises bit 0x1 and notifies observers with id 35 before scheduling the rebind; null is
     * allowed and yields null for both texts.
     */
    public void setInfoItem(AssetSummary.InfoItem infoItem) {
        this.infoItem = infoItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Atomic copy-and-clear of the flags.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AssetSummary.InfoItem infoItem = this.infoItem;
        java.lang.String infoItemTitle = null;
        java.lang.String infoItemText = null;

        // 0x3 covers bit 0x1 and bit 0x2; for example, construction followed by one setInfoItem
        // leaves a snapshot of 0x3.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null item, both strings stay null.
                if (infoItem != null) {
                    // read infoItem.title
                    infoItemTitle = infoItem.getTitle();
                    // read infoItem.text
                    infoItemText = infoItem.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, infoItemTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, infoItemText);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2, which alone passes the 0x3 mask.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        // True while any flag is set.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
