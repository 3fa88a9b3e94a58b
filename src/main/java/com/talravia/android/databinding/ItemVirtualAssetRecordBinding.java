/*
 * Shows one asset record row: the record's describe and add-time strings go into two TextViews,
 * while the root layout and the arrow image are only looked up. Callers get an instance from
 * inflate or bind and hand data in with setRecord. The data-binding runtime later runs
 * executeBindings, which reads the bits that setRecord and invalidateAll set in dirtyFlags and
 * clears them under the object's lock. The arrow is public so callers can reach it; nothing here
 * writes to it.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.services.retrofit.model.VirtualAssetRecord;

public class ItemVirtualAssetRecordBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills. Only the arrow is found by id,
     * into slot 3; the other slots are found by binding tags.
     */
    private static final SparseIntArray viewsWithIds;
    public final ImageView arrowImage;
    public final TextView addTimeText;
    // views
    private final RelativeLayout rootLayout;
    private final TextView describeText;

    private VirtualAssetRecord record;

    // dirty flag
    private long dirtyFlags = -1;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.arrow, 3);
    }

    public ItemVirtualAssetRecordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The casts below fix the four slots: 0 is the root, 1 describe, 2 add time, 3 the arrow.
        // Views found by tag have that tag cleared once they are cached; the arrow, found by id,
        // keeps whatever tag it has.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds);
        this.arrowImage = (ImageView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.describeText = (TextView) bindings[1];
        this.describeText.setTag(null);
        this.addTimeText = (TextView) bindings[2];
        this.addTimeText.setTag(null);
        // Stores this binding on the root view, so the runtime can later look the binding up from
        // the view.
        setRootTag(root);
        invalidateAll();
    }

    public static ItemVirtualAssetRecordBinding inflate(final LayoutInflater inflater,
                                                        final ViewGroup root,
                                                        final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemVirtualAssetRecordBinding inflate(final LayoutInflater inflater, final ViewGroup root,
                                                        final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        return (ItemVirtualAssetRecordBinding) DataBindingUtil.inflate(inflater, R.layout.item_virtual_asset_record, root, attachToRoot, bindingComponent);
    }

    public static ItemVirtualAssetRecordBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag is accepted, so a view from another layout
        // throws here instead of failing on a bad cast in the constructor.
        if (!"layout/item_virtual_asset_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemVirtualAssetRecordBinding(bindingComponent, view);
    }

    public void setRecord(VirtualAssetRecord record) {
        this.record = record;
        // The record is written before the lock and the flag under it. A binding pass that runs
        // concurrently either sees bit 1 together with the new record, or leaves the bit for the
        // pass requested below.
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String addTimeString = null;
        String describeString = null;
        VirtualAssetRecord record = this.record;
        // Mask 3 accepts either the setter bit or the invalidation bit. With a null record both
        // strings stay null, yet the views are still written, which blanks them.
        if ((dirtyFlags & 3) != 0 && record != null) {
            addTimeString = record.getAddTime();
            describeString = record.getDescribe();
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.describeText, describeString);
            TextViewBindingAdapter.setText(this.addTimeText, addTimeString);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, but since mask 3 treats bits 1 and 2 alike, every view is
            // still rebound.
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
