/*
 * Binds a TradeRecord to a row that shows the record's name, operation and quantity. The operation
 * and quantity are coloured by record.isBuy(): a buy shows asset_color_red, anything else
 * asset_color_green. setRecord stores the record and raises bit 1 of dirtyFlags, and invalidateAll
 * raises bit 2. The executeBindings pass scheduled by requestRebind reads the record once and
 * writes three texts and two colours. A null record leaves the texts null and isBuy false, so the
 * row is shown empty in green.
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
import com.talravia.android.services.retrofit.model.TradeRecord;

public class ItemAdjustRiskLevelTradeRecordBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout container;
    private final TextView nameText;
    private final TextView operationText;
    private final TextView quantityText;
    private TradeRecord record;
    /**
     * Bit 1 marks a new record and bit 2 a full invalidation; the starting -1 is replaced by 2 in
     * the constructor.
     */
    private long dirtyFlags = -1L;

    public ItemAdjustRiskLevelTradeRecordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Index 0 is the root LinearLayout, and 1 to 3 are the name, operation and quantity texts.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.operationText = (TextView) bindings[2];
        this.operationText.setTag(null);
        this.quantityText = (TextView) bindings[3];
        this.quantityText.setTag(null);
        setRootTag(root);
        // Queues a first pass so the views reflect the empty, green state before any record is
        // set.
        invalidateAll();
    }

    public static ItemAdjustRiskLevelTradeRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAdjustRiskLevelTradeRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent, DataBindingComponent bindingComponent) {
        return (ItemAdjustRiskLevelTradeRecordBinding) DataBindingUtil.inflate(inflater, R.layout.item_adjust_risk_level_trade_record, root, attachToParent, bindingComponent);
    }

    public static ItemAdjustRiskLevelTradeRecordBinding bind(View view, DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        // Only a view tagged for this layout is accepted; otherwise a RuntimeException is thrown.
        if (!"layout/item_adjust_risk_level_trade_record_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ItemAdjustRiskLevelTradeRecordBinding(bindingComponent, view);
    }

    public void setRecord(TradeRecord record) {
        // The record is stored before the flag is raised, so the scheduled pass reads it.
        this.record = record;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Notifies property-change listeners under the variable's numeric field id.
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String nameTextRecordGetName = null;
        String operationTextRecordGetOperation = null;
        int operationTextAndroidColorRecordIsBuy = 0;
        int quantityTextAndroidColorRecordIsBuy = 0;
        String quantityTextRecordGetQuantity = null;
        // False by default, so a null record falls into the green branch.
        boolean recordIsBuy = false;
        // Flags are copied and zeroed atomically; a setRecord during the pass raises a new bit and
        // schedules another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TradeRecord record = this.record;


        if ((dirtyFlags & 3) != 0) {
            // Getters run only for a non-null record; isBuy() is read once here and reused for
            // both colours.
            if (record != null) {
                // read record.operation
                operationTextRecordGetOperation = record.getOperation();
                // read record.isBuy()
                recordIsBuy = record.isBuy();
                // read record.quantity
                quantityTextRecordGetQuantity = record.getQuantity();
                // read record.name
                nameTextRecordGetName = record.getName();
            }


            if ((dirtyFlags & 3) != 0) {
                if (recordIsBuy) {
                    dirtyFlags |= 8 | 32;
                } else {
                    dirtyFlags |= 4 | 16;
                }
            }


            // Example: isBuy() true gives red for operation and quantity; false, or a null record,
            // gives green for both.
            operationTextAndroidColorRecordIsBuy = recordIsBuy ? DynamicUtil.getColorFromResource(this.operationText, R.color.asset_color_red) : DynamicUtil.getColorFromResource(this.operationText, R.color.asset_color_green);
            quantityTextAndroidColorRecordIsBuy = recordIsBuy ? DynamicUtil.getColorFromResource(this.quantityText, R.color.asset_color_red) : DynamicUtil
                    .getColorFromResource(this.quantityText, R.color.asset_color_green);
        }
        if ((dirtyFlags & 3) != 0) {
            // All five view properties are written in one step from the same local snapshot.
            TextViewBindingAdapter.setText(this.nameText, nameTextRecordGetName);
            TextViewBindingAdapter.setText(this.operationText, operationTextRecordGetOperation);
            // The colour is an ARGB value resolved above, passed straight to setTextColor.
            this.operationText.setTextColor(operationTextAndroidColorRecordIsBuy);
            TextViewBindingAdapter.setText(this.quantityText, quantityTextRecordGetQuantity);
            this.quantityText.setTextColor(quantityTextAndroidColorRecordIsBuy);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone passes the mask-3 test, so every view is rewritten.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings clears the flags.
            return this.dirtyFlags != 0;
        }
    }
}
