/*
 * Binds an AdjustRiskLevelTips to a row of three TextViews showing its name, status and balance,
 * and colours the status and balance by the tips' color value. setTips stores the object and
 * raises bit 1 of dirtyFlags, and invalidateAll raises bit 2. The executeBindings pass scheduled
 * by requestRebind reads every field once and writes three texts and two colours. A color of 0
 * selects asset_color_red and any other value selects asset_color_green. A null tips object leaves
 * the color at 0, so it shows red with empty texts.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.services.retrofit.model.AdjustRiskLevelTips;

public class ItemAdjustRiskLevelSubmisionTradeRecordBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout container;
    private final TextView balanceText;
    private final TextView nameText;
    private final TextView statusText;
    private AdjustRiskLevelTips tips;
    /**
     * Bit 1 marks a new tips object and bit 2 a full invalidation; the constructor's invalidateAll
     * replaces the starting -1 with 2.
     */
    private long dirtyFlags = -1L;

    public ItemAdjustRiskLevelSubmisionTradeRecordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four tagged views: index 0 is the root LinearLayout, and 1 to 3 are the name, status and
        // balance texts in that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.statusText = (TextView) bindings[2];
        this.statusText.setTag(null);
        this.balanceText = (TextView) bindings[3];
        this.balanceText.setTag(null);
        setRootTag(root);
        // Queues a first pass, which shows the red, empty state until setTips is called.
        invalidateAll();
    }

    public static ItemAdjustRiskLevelSubmisionTradeRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAdjustRiskLevelSubmisionTradeRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent, DataBindingComponent bindingComponent) {
        return (ItemAdjustRiskLevelSubmisionTradeRecordBinding) DataBindingUtil.inflate(inflater, R.layout.item_adjust_risk_level_submision_trade_record, root,
                attachToParent, bindingComponent);
    }

    public static ItemAdjustRiskLevelSubmisionTradeRecordBinding bind(View view, DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        // Binding is refused unless the view carries this layout's tag.
        if (!"layout/item_adjust_risk_level_submision_trade_record_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ItemAdjustRiskLevelSubmisionTradeRecordBinding(bindingComponent, view);
    }

    public void setTips(AdjustRiskLevelTips tips) {
        // The field is written before the flag, so the scheduled pass sees the new object.
        this.tips = tips;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Notifies property-change listeners through the variable's numeric field id.
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String nameTextTipsGetName = null;
        String statusTextTipsGetStatus = null;
        int statusTextAndroidColorTipsColor = 0;
        int balanceTextAndroidColorTipsColor = 0;
        String balanceTextTipsGetBalance = null;
        // Defaults to 0, so when tips is null the colour test below takes the red branch.
        int tipsColor = 0;
        boolean tipsColorEquals0 = false;
        // Snapshot-and-clear of the flags under the lock keeps a concurrent setTips from being
        // dropped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AdjustRiskLevelTips tips = this.tips;


        if ((dirtyFlags & 3) != 0) {
            // All four getters are skipped for a null tips, leaving the strings null and tipsColor
            // 0.
            if (tips != null) {
                // read tips.color
                tipsColor = tips.getColor();
                // read tips.name
                nameTextTipsGetName = tips.getName();
                // read tips.balance
                balanceTextTipsGetBalance = tips.getBalance();
                // read tips.status
                statusTextTipsGetStatus = tips.getStatus();
            }

            // read tips.color == 0
            tipsColorEquals0 = tipsColor == 0;

            if ((dirtyFlags & 3) != 0) {
                if (tipsColorEquals0) {
                    dirtyFlags |= 8 | 32;
                } else {
                    dirtyFlags |= 4 | 16;
                }
            }


            // Each colour is resolved from resources through its own TextView; example: color 5
            // makes tipsColorEquals0 false and both views green, while color 0 makes both red.
            statusTextAndroidColorTipsColor = tipsColorEquals0 ? DynamicUtil.getColorFromResource(this.statusText, R.color.asset_color_red) : DynamicUtil.getColorFromResource(this.statusText, R.color.asset_color_green);
            balanceTextAndroidColorTipsColor = tipsColorEquals0 ? DynamicUtil.getColorFromResource(this.balanceText, R.color.asset_color_red) : DynamicUtil.getColorFromResource
                    (this.balanceText, R.color.asset_color_green);
        }
        // Text and colour are written together, so each view shows values from one snapshot of
        // tips.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.nameText, nameTextTipsGetName);
            TextViewBindingAdapter.setText(this.statusText, statusTextTipsGetStatus);
            // The resolved ARGB int is passed directly, not a resource id.
            this.statusText.setTextColor(statusTextAndroidColorTipsColor);
            TextViewBindingAdapter.setText(this.balanceText, balanceTextTipsGetBalance);
            this.balanceText.setTextColor(balanceTextAndroidColorTipsColor);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 by itself satisfies the mask-3 check and forces a full rebind.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True whenever a change or invalidation is still waiting for its pass.
            return this.dirtyFlags != 0;
        }
    }
}
