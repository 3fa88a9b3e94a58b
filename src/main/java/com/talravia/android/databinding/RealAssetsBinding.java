/*
 * Binds one MyGroupDetail asset-group record to a row: four text views show the group's name,
 * asset, profit and share, and a fifth view is shown or removed depending on the record's
 * NoAsset() result. The constructor maps the row's views and then invalidateAll marks the row for
 * a full refresh. setAssetGroup stores a new record and raises bit 0x2. executeBindings later
 * copies and clears the flags under the lock and, when bit 0x2 or 0x4 is set, reads the record
 * once and pushes its values into the views. Every read and write of dirtyFlags goes through
 * synchronized(this).
 */
package com.talravia.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talravia.android.R;
import com.talravia.android.services.retrofit.model.MyGroupDetail;

public class RealAssetsBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Views that carry an id but no binding tag, keyed to their slot in the array mapBindings
     * fills; right_layout lands in slot 6 of 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.right_layout, 6);
    }
    
    public final android.widget.LinearLayout assetsLayout;
    
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    public final android.widget.TextView mboundView5;
    public final android.widget.LinearLayout rightLayout;
    private MyGroupDetail.AssetGroup assetGroup;
    
    /**
     * Bit 0x2 marks a new asset group and bit 0x4 a full refresh; starting at -1 sets every bit,
     * so hasPendingBindings is already true while the constructor runs, until invalidateAll
     * narrows it to 0x4.
     */
    private long dirtyFlags = -1L;
    
    public RealAssetsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
                super(bindingComponent, root, 0);
        // Fills a 7-slot array with the row's views: slot 6 comes from the id table above, the
        // rest from the layout's binding tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Slot numbers do not follow field names: mboundView2 sits in slot 4 and shows the asset
        // text, while slot 2 holds mboundView3, which gets the profit.
        this.mboundView2 = (android.widget.TextView) bindings[4];
        this.mboundView2.setTag(null);
        this.assetsLayout = (android.widget.LinearLayout) bindings[0];
        this.assetsLayout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[2];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[3];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // rightLayout is found by id, not by a binding tag, so its tag is left untouched.
        this.rightLayout = (android.widget.LinearLayout) bindings[6];
        // Stores this binding on the root view so the root can later be mapped back to it.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    
    /**
     * Uses the app-wide default binding component.
     */
    public static RealAssetsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    public static RealAssetsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast throws ClassCastException if the layout yields a different binding type.
        return (RealAssetsBinding)android.databinding.DataBindingUtil.inflate(inflater, com.talravia.android.R.layout.item_real_assets, root, attachToRoot, bindingComponent);
    }
    
    public static RealAssetsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a null or different tag throws, with the tag in
        // the message.
        if (!"layout/item_real_assets_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RealAssetsBinding(bindingComponent, view);
    }
    /**
     * Stores the record before raising bit 0x2 under the lock, so a pass that has already cleared
     * the flags leaves the bit for the next pass; null is accepted and executeBindings then passes
     * null for every text.
     */
    public void setAssetGroup(MyGroupDetail.AssetGroup assetGroup) {
        this.assetGroup = assetGroup;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Tells observers that property 2 changed, then schedules a rebind rather than updating
        // the views now.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 2 is handled; the value must be a MyGroupDetail.AssetGroup or null, or the cast
        // throws. Any other id returns false.
        switch(variableId) {
            case 2 :
                setAssetGroup((MyGroupDetail.AssetGroup) variable);
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags atomically, so bits raised by a setter during this pass
        // survive for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String assetGroupName = null;
        java.lang.String assetGroupAsset = null;
        java.lang.String assetGroupShare = null;
        java.lang.String assetGroupProfit = null;
        // Reads the record once into a local so every view in this pass sees the same object.
        MyGroupDetail.AssetGroup assetGroup = this.assetGroup;
        boolean androidDatabindingsViewBindingAdapterViewGoneUnlessBooleanAssetGroupNoAsse = false;
        // 0 is View.VISIBLE; it stays that way when the record is null or NoAsset() returns false.
        int noAssetVisibility = 0;

        // 0x6 combines the setter bit 0x2 with the full-refresh bit 0x4, so either one triggers a
        // reread; for example, construction followed by setAssetGroup leaves a snapshot of 0x6.
        if ((dirtyFlags & 0x6L) != 0) {





                // With a null record, all four strings stay null and the visibility flag stays
                // false.
                if (assetGroup != null) {
                    // read assetGroup.name
                    assetGroupName = assetGroup.name;
                    // read assetGroup.asset
                    assetGroupAsset = assetGroup.asset;
                    // read assetGroup.share
                    assetGroupShare = assetGroup.share;
                    // read assetGroup.profit
                    assetGroupProfit = assetGroup.profit;
                    // read assetGroup.NoAsset
                    androidDatabindingsViewBindingAdapterViewGoneUnlessBooleanAssetGroupNoAsse = assetGroup.NoAsset();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(androidDatabindingsViewBindingAdapterViewGoneUnlessBooleanAssetGroupNoAsse) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // hidden when the group has no asset
                if (androidDatabindingsViewBindingAdapterViewGoneUnlessBooleanAssetGroupNoAsse) {
                    noAssetVisibility = View.GONE;
                }
        }
        // All five views are written together whenever either bit is set, even if only one field
        // of the record changed.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, assetGroupShare);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, assetGroupName);
            com.talravia.android.ui.binding.AssetBindingAdapters.setYesterdayProfit(this.mboundView3, assetGroupProfit);
            this.mboundView4.setVisibility(noAssetVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, assetGroupAsset);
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
