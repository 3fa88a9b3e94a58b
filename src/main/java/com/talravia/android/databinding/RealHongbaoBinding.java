/*
 * Binds a MyGroup asset-group record to a row showing the group name, profit, coupon money, and a
 * total-profit value with its label. The constructor maps seven views and marks everything dirty.
 * setAssetGroup stores the record, raises bit 0x2 and schedules a rebind. executeBindings
 * snapshots and clears the flags under the lock, reads four strings from the record, and writes
 * five views when bit 0x2 or 0x4 is set. The total-profit string feeds both the value view and its
 * label.
 */
package com.talravia.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talravia.android.R;
import com.talravia.android.services.retrofit.model.MyGroup;

public class RealHongbaoBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // right_layout is located by id into slot 6, the last of seven.
        sViewsWithIds.put(R.id.right_layout, 6);
    }
    
    public final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    public final android.widget.LinearLayout leftLayout;
    public final android.widget.LinearLayout rightLayout;
    public final android.widget.TextView totalProfitLabel;
    public final android.widget.TextView totalProfitText;
    private MyGroup.AssetGroup assetGroup;
    
    /**
     * Bit 0x2 means a new record and bit 0x4 a full refresh; -1 sets every bit until invalidateAll
     * runs in the constructor.
     */
    private long dirtyFlags = -1L;
    
    public RealHongbaoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
                super(bindingComponent, root, 0);
        // Slots 0 to 5 are tagged views in this order: leftLayout, name, profit, coupon money,
        // total label, total value; slot 6 comes from the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.leftLayout = (android.widget.LinearLayout) bindings[0];
        this.leftLayout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Found by id, so its tag is left alone.
        this.rightLayout = (android.widget.LinearLayout) bindings[6];
        this.totalProfitLabel = (android.widget.TextView) bindings[4];
        this.totalProfitLabel.setTag(null);
        this.totalProfitText = (android.widget.TextView) bindings[5];
        this.totalProfitText.setTag(null);
        // Lets the root view be mapped back to this binding later.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    
    public static RealHongbaoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Default-component shortcut for the overload below.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    public static RealHongbaoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (RealHongbaoBinding)android.databinding.DataBindingUtil.inflate(inflater, com.talravia.android.R.layout.item_real_hongbao, root, attachToRoot, bindingComponent);
    }
    
    public static RealHongbaoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must be tagged for item_real_hongbao; a null or different tag throws.
        if (!"layout/item_real_hongbao_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RealHongbaoBinding(bindingComponent, view);
    }
    /**
     * Stores the field first, then raises bit 0x2 under the lock, then notifies observers for id 2
     * and schedules a rebind; the views change only when that rebind runs.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear keeps any setter bits raised during this pass for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String assetGroupCouponMoney = null;
        java.lang.String assetGroupProfit = null;
        // Reads the field once so all five views use the same record.
        MyGroup.AssetGroup assetGroup = this.assetGroup;
        java.lang.String assetGroupGroupName = null;
        java.lang.String assetGroupTotalProfit = null;

        // The 0x6 mask fires for 0x2 or 0x4; a null record leaves all four strings null.
        if ((dirtyFlags & 0x6L) != 0) {


                if (assetGroup != null) {
                    // read assetGroup.couponMoney
                    assetGroupCouponMoney = assetGroup.couponMoney;
                    // read assetGroup.profit
                    assetGroupProfit = assetGroup.profit;
                    // read assetGroup.groupName
                    assetGroupGroupName = assetGroup.groupName;
                    // read assetGroup.totalProfit
                    assetGroupTotalProfit = assetGroup.totalProfit;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The same totalProfit string goes to both the value view and its label.
            com.talravia.android.ui.binding.AssetBindingAdapters.setTotalBadge(this.totalProfitText, assetGroupTotalProfit);
            com.talravia.android.ui.binding.AssetBindingAdapters.setProfitStyle(this.totalProfitLabel, assetGroupTotalProfit);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, assetGroupGroupName);
            com.talravia.android.ui.binding.AssetBindingAdapters.setYesterdayProfit(this.mboundView2, assetGroupProfit);
            // Coupon money is set as plain text, unlike profit, which goes through the project
            // adapter.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, assetGroupCouponMoney);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment drops any pending 0x2 bit, which 0x4 already covers.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
