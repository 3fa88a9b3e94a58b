/*
 * Binds one investment record row, where the record's money, add time and status name fill three
 * TextViews and its success flag picks the status text color. setRecord, called directly or
 * through setVariable with id 53, stores the record and sets a dirty bit under the instance lock.
 * executeBindings consumes those bits and writes all bound views together. The title and arrow
 * views are only looked up by id and exposed, not filled from the record. bind checks the root's
 * layout tag before building an instance.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.services.retrofit.model.InvestmentRecord;

public class InvestmentRecordItemBinding extends ViewDataBinding {
    
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // tvTitle and arrow are resolved by id into slots 4 and 5, and their tags are left alone
        // because they carry no binding.
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.arrow, 5);
    }
    // views
    public final ImageView arrowIcon;
    private final RelativeLayout root;
    private final TextView statusText;
    public final TextView moneyText;
    public final TextView addTimeText;
    public final TextView titleText;
    // variables
    private InvestmentRecord record;

    public InvestmentRecordItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0, money, time and status text at 1 to 3, then the two id-mapped
        // views.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.arrowIcon = (ImageView) bindings[5];
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.statusText = (TextView) bindings[3];
        this.statusText.setTag(null);
        this.moneyText = (TextView) bindings[1];
        this.moneyText.setTag(null);
        this.addTimeText = (TextView) bindings[2];
        this.addTimeText.setTag(null);
        this.titleText = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x1 marks a new record and 0x2 a full refresh; the constructor's invalidateAll replaces the
     * initial -1 with 0x2.
     */
    private long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, and a value of another type for id 53 throws
        // ClassCastException.
        if (variableId == 53) {
            setRecord((InvestmentRecord) variable);
            return true;
        }
        return false;
    }

    public void setRecord(InvestmentRecord record) {
        this.record = record;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    /**
     * Returns the last record passed in, which can be newer than what the views show until the
     * next bind pass runs.
     */
    public InvestmentRecord getRecord() {
        return record;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static InvestmentRecordItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_investment_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InvestmentRecordItemBinding(bindingComponent, view);
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String recordAddTime = null;
        java.lang.String recordStatusName = null;
        boolean recordSuccessful = false;
        java.lang.String recordMoney = null;
        int statusTextColor = 0;
        com.talravia.android.services.retrofit.model.InvestmentRecord record = this.record;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null record leaves recordSuccessful false, so an empty row gets the
                // body_text_2 color and null texts.
                if (record != null) {
                    // read record.addTime
                    recordAddTime = record.getAddTime();
                    // read record.statusName
                    recordStatusName = record.getStatusName();
                    // read record.isSuccessful
                    recordSuccessful = record.isSuccessful();
                    // read record.money
                    recordMoney = record.getMoney();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(recordSuccessful) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // successful records use the accent color, others the secondary text color
                statusTextColor = recordSuccessful
                        ? DynamicUtil.getColorFromResource(this.statusText, R.color.colorAccent3)
                        : DynamicUtil.getColorFromResource(this.statusText, R.color.body_text_2);
        }
        // The four writes run together on a new record or a refresh; the title and arrow views are
        // not touched here.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.statusText, recordStatusName);
            this.statusText.setTextColor(statusTextColor);
            TextViewBindingAdapter.setText(this.moneyText, recordMoney);
            TextViewBindingAdapter.setText(this.addTimeText, recordAddTime);
        }
    }
}
