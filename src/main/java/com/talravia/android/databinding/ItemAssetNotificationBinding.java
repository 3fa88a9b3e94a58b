/*
 * Binds a Notification to a single ColorLeadingItem, the layout's root, by passing both to
 * VirtualAssetsFragment.bindNotificationColor. That call runs whenever a binding pass finds bit 1
 * or bit 2 of dirtyFlags set. Instances are created through bind on a view carrying this layout's
 * tag.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.talravia.android.services.retrofit.model.Notification;
import com.talravia.android.ui.assets.VirtualAssetsFragment;
import com.talravia.android.ui.widgets.ColorLeadingItem;

public class ItemAssetNotificationBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ColorLeadingItem leadingItem;
    private Notification notification;
    private long dirtyFlags = -1L;

    public ItemAssetNotificationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The layout has one tagged view, the root ColorLeadingItem at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.leadingItem = (ColorLeadingItem) bindings[0];
        this.leadingItem.setTag(null);
        setRootTag(root);
        // Sets bit 2 so the first pass calls the colour helper.
        invalidateAll();
    }

    public static ItemAssetNotificationBinding bind(View view, DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        if (!"layout/item_asset_notification_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ItemAssetNotificationBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        Notification notification = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read after the flags snapshot; a null value is passed to the helper unchanged.
        notification = this.notification;


        if ((dirtyFlags & 3) != 0) {
            // The colouring rule lives in the static helper; this binding decides only when the
            // helper is called.
            VirtualAssetsFragment.bindNotificationColor(this.leadingItem, notification);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone passes the mask-3 test.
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
