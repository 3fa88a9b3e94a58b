/*
 * Binds a MyGroup asset-group record to a compact row that shows only the group name and a signed
 * profit text. setAssetGroup, or setVariable with id 2, stores the record, raises bit 0x2 and
 * schedules a pass through requestRebind. executeBindings clears the flags under the lock and
 * rewrites both texts when bit 0x2 or the full-refresh bit 0x4 is set. The layout's right_layout
 * and floatprofit_txt views are exposed as fields but are never written here.
 */
package com.talravia.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talravia.android.R;
import com.talravia.android.services.retrofit.model.MyGroup;

public class RealAssetsTalraviaBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Two id-only views: right_layout goes to slot 3 and floatprofit_txt to slot 4 of the five
        // slots mapBindings fills.
        sViewsWithIds.put(R.id.right_layout, 3);
        sViewsWithIds.put(R.id.floatprofit_txt, 4);
    }
    
    private final android.widget.TextView mboundView1;
    public final android.widget.TextView mboundView2;
    public final android.widget.LinearLayout leftLayout;
    public final android.widget.LinearLayout rightLayout;
    /**
     * Backed by the floatprofit_txt view; executeBindings never writes to it.
     */
    public final android.widget.TextView totalProfitText;
    private MyGroup.AssetGroup assetGroup;
    
    /**
     * -1 keeps every bit set until invalidateAll runs; after that, 0x2 means a new record and 0x4
     * a full refresh.
     */
    private long dirtyFlags = -1L;
    
    public RealAssetsTalraviaBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
                super(bindingComponent, root, 0);
        // Five slots: 0 to 2 are tagged views, and 3 and 4 come from the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.leftLayout = (android.widget.LinearLayout) bindings[0];
        this.leftLayout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.rightLayout = (android.widget.LinearLayout) bindings[3];
        // Like rightLayout, it is found by id, so no tag reset is needed.
        this.totalProfitText = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    
    public static RealAssetsTalraviaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    public static RealAssetsTalraviaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (RealAssetsTalraviaBinding)android.databinding.DataBindingUtil.inflate(inflater, com.talravia.android.R.layout.item_real_assets_huiniub, root, attachToRoot, bindingComponent);
    }
    
    public static RealAssetsTalraviaBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for item_real_assets_huiniub is accepted; anything else, null
        // included, throws.
        if (!"layout/item_real_assets_huiniub_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RealAssetsTalraviaBinding(bindingComponent, view);
    }
    /**
     * Raising bit 0x2 after storing the record means a pass running at the same time either sees
     * the bit now or keeps it for the next pass.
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
        // Stores a MyGroup.AssetGroup or null for id 2; any other id is ignored and returns false.
        if (2 == variableId) {
            setAssetGroup((MyGroup.AssetGroup) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the same lock the setters use.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String assetGroupProfit = null;
        java.lang.String assetGroupGroupName = null;
        MyGroup.AssetGroup assetGroup = this.assetGroup;

        // Either bit 0x2 or bit 0x4 passes the 0x6 mask; for example, a snapshot of 0x4 from
        // invalidateAll alone still reads the record.
        if ((dirtyFlags & 0x6L) != 0) {



                if (assetGroup != null) {
                    // read assetGroup.profit
                    assetGroupProfit = assetGroup.profit;
                    // read assetGroup.groupName
                    assetGroupGroupName = assetGroup.groupName;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The profit string goes through the project's signed-text adapter rather than plain
            // setText; a null record passes it null.
            com.talravia.android.ui.binding.AssetBindingAdapters.setSignedText(this.mboundView2, assetGroupProfit);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, assetGroupGroupName);
        }
    }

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
