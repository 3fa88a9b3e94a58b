/*
 * Binds one asset list row: three string variables each drive their own text view, and the
 * right-hand layout is exposed as a field for callers. Each setter stores its string, sets its own
 * dirty bit, notifies property listeners and requests a rebind. executeBindings() takes and clears
 * the bits, then rewrites only the texts whose bit, or the full-rebind bit 0x8 from
 * invalidateAll(), is set. setVariable() routes the same three ids to the setters, so callers can
 * bind either by id or through the typed setters. The inflate() overloads go through
 * DataBindingUtil with this row's layout resource.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravia.android.R;

public class AssetListItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the right-hand layout is found by view id. The root and the three text views are
        // found by binding tags, and the constructor clears those tags.
        sViewsWithIds.put(R.id.right_layout, 4);
    }

    // views
    private final LinearLayout root;
    private final TextView assetText;
    private final TextView nameText;
    private final TextView profitText;
    public final LinearLayout rightLayout;
    // variables
    private String name;
    private String asset;
    private String profit;
    // runtime information
    private long dirtyFlags = -1L;

    public AssetListItemBinding(DataBindingComponent dataBindingComponent, View root) {
        super(dataBindingComponent, root, 0);
        Object[] bindings = mapBindings(dataBindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.assetText = (TextView) bindings[1];
        this.assetText.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.profitText = (TextView) bindings[3];
        this.profitText.setTag(null);
        this.rightLayout = (LinearLayout) bindings[4];
        setRootTag(root);
        // Sets bit 0x8, so the first pass writes all three texts with whatever values the setters
        // have stored by then.
        invalidateAll();
    }

    public static AssetListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup root, boolean attachToRoot) {
        // Delegates using the default binding component held by DataBindingUtil.
        return inflate(layoutInflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static AssetListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the row layout and creates the binding registered for it, which
        // is why the cast holds for this layout resource.
        return (AssetListItemBinding) DataBindingUtil.inflate(layoutInflater, R.layout.asset_list_item, root, attachToRoot, bindingComponent);
    }

    public static AssetListItemBinding bind(View root, DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag. Any other tag, or none, throws.
        if (!"layout/asset_list_item_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new AssetListItemBinding(bindingComponent, root);
    }

    public void setName(String name) {
        this.name = name;
        synchronized (this) {
            // Name uses bit 0x1, asset 0x2 and profit 0x4. All three can be pending at once, and
            // executeBindings() still tells them apart.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    public void setAsset(String asset) {
        this.asset = asset;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    public void setProfit(String profit) {
        this.profit = profit;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and resets the bits under the lock the setters use, so a concurrent setter's
            // bit lands in either this pass or the next.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // getter fields
        String name = this.name;
        String asset = this.asset;
        String profit = this.profit;

        // 0xA is 0x2 | 0x8, so the asset text is rewritten only after setAsset or invalidateAll(). Name uses
        // 0x9 and profit 0xC in the same way, so one setter call updates one view.
        if ((dirtyFlags & 0xAL) != 0L) {
            // Example: setAsset("12.5") alone leaves bits 0x2, so only this call runs and the
            // other two views keep their text. The adapter also skips the write when the new text
            // equals the current one.
            TextViewBindingAdapter.setText(assetText, asset);
        }
        if ((dirtyFlags & 0x9L) != 0L) {
            TextViewBindingAdapter.setText(nameText, name);
        }
        if ((dirtyFlags & 0xCL) != 0L) {
            TextViewBindingAdapter.setText(profitText, profit);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any earlier bits are replaced by the one bit that all
            // three masks include.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The ids match the ones each setter passes to notifyPropertyChanged(). Any other id
        // returns false and changes nothing, and a non-String value throws ClassCastException at
        // the cast.
        switch (variableId) {
            case 56:
                setName((String) variable);
                return true;
            case 40:
                setAsset((String) variable);
                return true;
            case 70:
                setProfit((String) variable);
                return true;
        }
        return false;
    }
}
