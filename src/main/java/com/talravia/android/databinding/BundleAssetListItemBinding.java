/*
 * Binds one bundle-asset row from a single item object: the item's name, asset and profit fields
 * go to three text views, and the dotted line and next button are exposed for callers. setItem()
 * stores the item, sets bit 0x1 and requests a rebind. executeBindings() clears the bits and, when
 * 0x1 or the full-rebind bit 0x2 was set, rewrites all three texts together. A null item clears
 * all three texts instead of keeping the old ones.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.services.retrofit.model.BundleAsset;

public class BundleAssetListItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The dotted line and the button are found by id. The root and the three text views are
        // found by binding tags, and the constructor clears those tags.
        sViewsWithIds.put(R.id.dotline, 4);
        sViewsWithIds.put(R.id.next, 5);
    }

    // views
    public final TextView assetText;
    public final View dotLine;
    private final LinearLayout root;
    public final Button nextButton;
    public final TextView profitText;
    public final TextView nameText;
    // variables
    private BundleAsset.BundleAssetItem item;
    // runtime information
    private long dirtyFlags = -1L;

    public BundleAssetListItemBinding(DataBindingComponent dataBindingComponent, View root) {
        super(dataBindingComponent, root, 0);
        final Object[] bindings = mapBindings(dataBindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.assetText = (TextView) bindings[2];
        this.assetText.setTag(null);
        this.dotLine = (View) bindings[4];
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.nextButton = (Button) bindings[5];
        this.profitText = (TextView) bindings[3];
        this.profitText.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        // Queues the first pass with bit 0x2. Unless setItem() runs before that pass, it writes
        // null, so all three texts start empty.
        invalidateAll();
    }

    public static BundleAssetListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup root, boolean attachToRoot) {
        // Delegates using the default binding component held by DataBindingUtil.
        return inflate(layoutInflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BundleAssetListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the row layout and creates the binding registered for it, which
        // is why the cast holds.
        return (BundleAssetListItemBinding) DataBindingUtil.inflate(layoutInflater, R.layout.bundle_asset_list_item, root, attachToRoot, bindingComponent);
    }

    public static BundleAssetListItemBinding bind(View root, DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag. Any other tag, or none, throws.
        if (!"layout/bundle_asset_list_item_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new BundleAssetListItemBinding(bindingComponent, root);
    }

    /**
     * Bit 0x1. invalidateAll() uses 0x2, and executeBindings() tests both through mask 0x3.
     */
    public void setItem(BundleAsset.BundleAssetItem item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // getter fields
        BundleAsset.BundleAssetItem item = this.item;
        String name = null;
        String asset = null;
        String profit = null;

        // The item's fields are read during the pass, not in setItem(). If fields on the same item
        // object change after setItem(), the change shows only on a later pass started by a setter
        // call or invalidateAll().
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                name = item.name;
                asset = item.asset;
                profit = item.profit;
            }
        }
        // Example: setItem(null) after a filled item sets 0x1, all three locals stay null, and
        // each view is cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(assetText, asset);
            TextViewBindingAdapter.setText(profitText, profit);
            TextViewBindingAdapter.setText(nameText, name);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing the initial -1 with the single bit that the 0x3
            // mask includes.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
}
