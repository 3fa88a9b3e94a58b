/*
 * Binds a PositionConfirm object onto a layout's views and also lets the object be supplied by
 * variable id through setVariable. The constructor resolves the views and schedules a first pass.
 * The setter stores the object and raises bit 1 of mDirtyFlags, and executeBindings snapshots and
 * clears those flags before writing asset, time and two money values into text views. A null
 * object hides both the content layout and the scroll view together.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.services.retrofit.model.PositionConfirm;
import com.talravia.android.ui.binding.AssetBindingAdapters;
import com.orhanobut.simplelistview.SimpleListView;

public class ActivityOneKeyConfirmBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that are only looked up to slots 7 to 14. Slots 0 to 6 hold the views that
     * receive bound values or visibility, and their tags are cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    public final CheckBox agreeCheckBox;
    public final LinearLayout bottomLayout;
    public final LinearLayout contractLayout;
    public final LinearLayout goyinmiLayout;
    public final SimpleListView buyList;
    public final SimpleListView sellList;
    public final Button nextButton;
    public final TextView rateDetailText;
    private final LinearLayout rootLayout;
    private final RelativeLayout contentLayout;
    private final ScrollView scrollView;
    private final TextView assetText;
    private final TextView totalFeeText;
    private final TextView leftMoneyText;
    private final TextView timeText;
    private long mDirtyFlags = -1L;
    private PositionConfirm positionConfirm;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom, 7);
        sViewsWithIds.put(R.id.next, 8);
        sViewsWithIds.put(R.id.contract, 9);
        sViewsWithIds.put(R.id.agreeContract, 10);
        sViewsWithIds.put(R.id.listSell, 11);
        sViewsWithIds.put(R.id.listBuy, 12);
        sViewsWithIds.put(R.id.tvRateDetail, 13);
        sViewsWithIds.put(R.id.goyinmi_layout, 14);
    }

    public ActivityOneKeyConfirmBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 15 slots, indexes 0 to 14. Each one is cast to the widget type expected at that position
        // in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.agreeCheckBox = (CheckBox) bindings[10];
        this.bottomLayout = (LinearLayout) bindings[7];
        this.contractLayout = (LinearLayout) bindings[9];
        this.goyinmiLayout = (LinearLayout) bindings[14];
        this.buyList = (SimpleListView) bindings[12];
        this.sellList = (SimpleListView) bindings[11];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.scrollView = (ScrollView) bindings[2];
        this.scrollView.setTag(null);
        this.assetText = (TextView) bindings[3];
        this.assetText.setTag(null);
        this.totalFeeText = (TextView) bindings[4];
        this.totalFeeText.setTag(null);
        this.leftMoneyText = (TextView) bindings[5];
        this.leftMoneyText.setTag(null);
        this.timeText = (TextView) bindings[6];
        this.timeText.setTag(null);
        this.nextButton = (Button) bindings[8];
        this.rateDetailText = (TextView) bindings[13];
        setRootTag(root);
        // Runs a first pass with a null object, so the content stays GONE until setPositionConfirm
        // supplies data.
        invalidateAll();
    }

    public static ActivityOneKeyConfirmBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root with any other tag, or no tag, ends in the RuntimeException below.
        if ("layout/activity_one_key_confirm_0".equals(view.getTag())) {
            return new ActivityOneKeyConfirmBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setPositionConfirm(PositionConfirm positionConfirm) {
        this.positionConfirm = positionConfirm;
        synchronized (this) {
            // ORs in bit 1 so that a pending invalidateAll bit 2 is kept.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean positionConfirmIsNull;
        synchronized (this) {
            // Reading and zeroing under the lock makes a concurrent setter call schedule another
            // pass rather than be absorbed by this one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PositionConfirm positionConfirm = this.positionConfirm;
        String positionConfirmLeftMoney = null;
        int contentVisibility = 0;
        String positionConfirmAsset = null;
        String positionConfirmTotalFee = null;
        String positionConfirmTime = null;
        // Mask 3 means either a new object (bit 1) or a full invalidation (bit 2).
        if ((3L & dirtyFlags) != 0L) {
            if (positionConfirm == null) {
                positionConfirmIsNull = true;
            } else {
                positionConfirmIsNull = false;
            }
            if ((3L & dirtyFlags) != 0L) {
                if (positionConfirmIsNull) {
                    // Bits 4 and 8 only record the null check's branch and are not read
                    // afterwards.
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
            if (positionConfirm != null) {
                positionConfirmLeftMoney = positionConfirm.leftMoney;
                positionConfirmAsset = positionConfirm.asset;
                positionConfirmTime = positionConfirm.time;
                positionConfirmTotalFee = positionConfirm.totalFee;
            }
            // One visibility value drives both the content layout and the scroll view. For
            // example, a null object gives GONE for both.
            if (positionConfirmIsNull) {
                contentVisibility = View.GONE;
            } else {
                contentVisibility = View.VISIBLE;
            }
        }
        if ((3L & dirtyFlags) != 0L) {
            this.contentLayout.setVisibility(contentVisibility);
            this.scrollView.setVisibility(contentVisibility);
            TextViewBindingAdapter.setText(this.assetText, positionConfirmAsset);
            // The two money fields go through AssetBindingAdapters.setYuanAmount, while the asset
            // and time strings use the plain text adapter.
            AssetBindingAdapters.setYuanAmount(this.totalFeeText, positionConfirmTotalFee);
            AssetBindingAdapters.setYuanAmount(this.leftMoneyText, positionConfirmLeftMoney);
            TextViewBindingAdapter.setText(this.timeText, positionConfirmTime);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 2, which still passes the mask of 3 in executeBindings.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 29 is the same id the setter reports through notifyPropertyChanged. The cast throws a
        // ClassCastException if the caller passes an object of a different type under that id.
        // Every other id returns false, leaving the object unused.
        if (variableId == 29) {
            setPositionConfirm((PositionConfirm) variable);
            return true;
        }
        return false;
    }
}
