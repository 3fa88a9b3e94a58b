/*
 * Binds a MyGroup asset-group record to a group header that shows the group name and profit text
 * in the left layout, plus a total-profit value and its label. The constructor maps six views and
 * calls invalidateAll. setAssetGroup, or setVariable with id 2, stores the record and raises bit
 * 0x2. executeBindings snapshots and clears the flags under the lock and, if bit 0x2 or the
 * full-refresh bit 0x4 is set, reads three strings from the record and hands them to text setters
 * and the project's AssetBindingAdapters. The single total-profit string drives two views at once.
 */
package com.talravia.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talravia.android.R;
import com.talravia.android.services.retrofit.model.MyGroup;

public class RealAssetsGroupBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // right_layout has no binding tag and is found by id into slot 5, the last of the six
        // slots.
        sViewsWithIds.put(R.id.right_layout, 5);
    }
    
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    public final android.widget.LinearLayout leftLayout;
    public final android.widget.LinearLayout rightLayout;
    public final android.widget.TextView totalProfitLabel;
    public final android.widget.TextView totalProfitText;
    private MyGroup.AssetGroup assetGroup;
    
    /**
     * Bit 0x2 is a new record and bit 0x4 a full refresh; the -1 start keeps every bit set until
     * the constructor's invalidateAll replaces it with 0x4.
     */
    private long dirtyFlags = -1L;
    
    public RealAssetsGroupBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
                super(bindingComponent, root, 0);
        // Slots 0 to 4 hold tagged views: leftLayout is slot 0, the two bound texts are 1 and 2,
        // the label is 3 and the total value is 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.leftLayout = (android.widget.LinearLayout) bindings[0];
        this.leftLayout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Found by id, so no binding tag is cleared on it.
        this.rightLayout = (android.widget.LinearLayout) bindings[5];
        this.totalProfitLabel = (android.widget.TextView) bindings[3];
        this.totalProfitLabel.setTag(null);
        this.totalProfitText = (android.widget.TextView) bindings[4];
        this.totalProfitText.setTag(null);
        // Records this binding on the root so the view can be mapped back to it.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    
    public static RealAssetsGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    public static RealAssetsGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (RealAssetsGroupBinding)android.databinding.DataBindingUtil.inflate(inflater, com.talravia.android.R.layout.item_real_assets_group, root, attachToRoot, bindingComponent);
    }
    
    public static RealAssetsGroupBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root not tagged for item_real_assets_group, including an untagged one.
        if (!"layout/item_real_assets_group_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RealAssetsGroupBinding(bindingComponent, view);
    }
    /**
     * Stores the record, then raises bit 0x2 under the lock; because executeBindings clears the
     * flags before reading the record, a set that overlaps a pass is caught by the bit it leaves
     * for the next pass.
     */
    public void setAssetGroup(MyGroup.AssetGroup assetGroup) {
        this.assetGroup = assetGroup;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 2 is accepted, and its value is cast to MyGroup.AssetGroup; any other
        // id returns false and changes nothing.
        switch(variableId) {
            case 2 :
                setAssetGroup((MyGroup.AssetGroup) variable);
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Atomic copy-and-clear of the flags.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String assetGroupProfit = null;
        java.lang.String assetGroupGroupName = null;
        java.lang.String assetGroupTotalProfit = null;
        MyGroup.AssetGroup assetGroup = this.assetGroup;

        // 0x6 is 0x2 | 0x4, so a new record or a full refresh rereads all three strings; with a
        // null record they stay null.
        if ((dirtyFlags & 0x6L) != 0) {




                if (assetGroup != null) {
                    // read assetGroup.profit
                    assetGroupProfit = assetGroup.profit;
                    // read assetGroup.groupName
                    assetGroupGroupName = assetGroup.groupName;
                    // read assetGroup.totalProfit
                    assetGroupTotalProfit = assetGroup.totalProfit;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The totalProfit string goes to both the value view and its label, so both are
            // refreshed from the same string; for example, both adapters receive null when no
            // record is set.
            com.talravia.android.ui.binding.AssetBindingAdapters.setTotalBadge(this.totalProfitText, assetGroupTotalProfit);
            com.talravia.android.ui.binding.AssetBindingAdapters.setProfitStyle(this.totalProfitLabel, assetGroupTotalProfit);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, assetGroupGroupName);
            com.talravia.android.ui.binding.AssetBindingAdapters.setYesterdayProfit(this.mboundView2, assetGroupProfit);
        }
    }

    /**
     * Replaces the flags rather than ORing into them: any pending 0x2 bit is dropped, and 0x4
     * alone still satisfies the 0x6 mask.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
