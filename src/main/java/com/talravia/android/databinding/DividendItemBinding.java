/*
 * Binds one dividend row by copying a GroupListEntity's date, fund name, status text, chinese
 * value and number into five TextViews of the item_fenhong layout. The constructor maps the
 * inflated tree into the view fields and calls invalidateAll, so the first pass of executeBindings
 * fills every text. setGroup stores the entity, sets a dirty bit under the instance lock and asks
 * for a rebind. executeBindings later takes and clears those bits under the same lock and writes
 * the texts.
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
import com.talravia.android.services.retrofit.model.DividendListResponse;

public class DividendItemBinding extends ViewDataBinding {
    
    private static final IncludedLayouts sIncludes = null;
    /**
     * Views found by resource id rather than by a binding tag; money_layout takes slot 6 of the
     * array filled by mapBindings, after the tagged views in slots 0 to 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.money_layout, 6);
    }
    // views
    private final LinearLayout root;
    private final TextView chineseText;
    private final TextView statusText;
    public final LinearLayout moneyLayout;
    public final TextView numberText;
    public final TextView dateText;
    public final TextView fundNameText;
    // variables
    private DividendListResponse.GroupListEntity group;

    public DividendItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 7 is the size of the returned array. Tagged views have their tag cleared right
        // after the cast, but moneyLayout is left as it is because it was matched by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.chineseText = (TextView) bindings[3];
        this.chineseText.setTag(null);
        this.statusText = (TextView) bindings[5];
        this.statusText.setTag(null);
        this.moneyLayout = (LinearLayout) bindings[6];
        this.numberText = (TextView) bindings[2];
        this.numberText.setTag(null);
        this.dateText = (TextView) bindings[4];
        this.dateText.setTag(null);
        this.fundNameText = (TextView) bindings[1];
        this.fundNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x1 marks a new group and bit 0x2 a full refresh; the starting -1 is replaced with 0x2
     * by the invalidateAll call at the end of the constructor.
     */
    private long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, so a pending 0x1 is dropped, but 0x2 alone still passes
            // the 0x3 mask in executeBindings and rebinds all five texts.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True whenever any bit is set, including right after construction, until
            // executeBindings clears the field.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static DividendItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DividendItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DividendItemBinding)DataBindingUtil.inflate(inflater, com.talravia.android.R.layout.item_fenhong, root, attachToRoot, bindingComponent);
    }
    public static DividendItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry exactly this layout tag; a missing or different tag throws a
        // RuntimeException that includes the tag found.
        if (!"layout/item_fenhong_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DividendItemBinding(bindingComponent, view);
    }
    public void setGroup(DividendListResponse.GroupListEntity group) {
        this.group = group;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setGroup arriving during this pass
            // raises fresh bits and gets its own pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String groupDate = null;
        java.lang.String groupFundName = null;
        java.lang.String groupStatusText = null;
        com.talravia.android.services.retrofit.model.DividendListResponse.GroupListEntity group = this.group;
        java.lang.String groupChinese = null;
        java.lang.String groupNumber = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null group every local stays null, so the five TextViews are cleared
                // instead of keeping the previous row's values.
                if (group != null) {
                    // read group.date
                    groupDate = group.date;
                    // read group.fundName
                    groupFundName = group.fundName;
                    // read group.statusText
                    groupStatusText = group.statusText;
                    // read group.chinese
                    groupChinese = group.getChinese();
                    // read group.number
                    groupNumber = group.getNumber();
                }
        }
        // Either the group bit or the refresh bit (0x3 = 0x1 | 0x2) writes all five views
        // together; no single view is updated on its own.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.chineseText, groupChinese);
            TextViewBindingAdapter.setText(this.statusText, groupStatusText);
            TextViewBindingAdapter.setText(this.numberText, groupNumber);
            TextViewBindingAdapter.setText(this.dateText, groupDate);
            TextViewBindingAdapter.setText(this.fundNameText, groupFundName);
        }
    }
}
