/*
 * Binds a bundle withdrawal group detail to an order number, a message, a charge and a repair
 * button, plus a hasData flag that shows or hides the repair layout. setHasData() marks bit 0x1
 * and setDetail() marks bit 0x2, and setVariable() routes ids 26 and 19 to them. executeBindings()
 * takes and clears the bits under the lock, recomputes the hasData part under mask 0x5 and the
 * detail part under mask 0x6, and writes only the views whose mask matched. The lists, the scroll
 * view and the progress bar are only mapped by id and exposed for callers to fill.
 */
package com.talravia.android.databinding;

import android.view.View;

import com.talravia.android.R;

public class WithdrawGroupDetailBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content_layout, 6);
        sViewsWithIds.put(R.id.statusList, 7);
        sViewsWithIds.put(R.id.rlBuyFundundStatus, 8);
        sViewsWithIds.put(R.id.expanded_listview, 9);
        // Slots 6 to 10 come from this map; slots 0 to 5 are the root and the five views written
        // here, and their tags are cleared.
        sViewsWithIds.put(R.id.progressBar, 10);
    }
    // views
    public final com.talravia.android.ui.widgets.CustomExpandableListView expandedListView;
    public final android.support.v4.widget.ContentLoadingProgressBar progressBar;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView orderNoText;
    private final android.widget.TextView messageText;
    private final android.widget.LinearLayout repairLayout;
    private final android.widget.TextView chargeText;
    private final android.widget.Button repairButton;
    public final android.widget.ScrollView contentLayout;
    public final com.orhanobut.simplelistview.SimpleListView fundStatusList;
    public final com.orhanobut.simplelistview.SimpleListView statusList;
    // variables
    private boolean hasData;
    /**
     * Kept by reference and read only during executeBindings().
     */
    private com.talravia.android.services.retrofit.model.response.BundleWithdrawGroupDetailResponse detail;

    public WithdrawGroupDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, includedLayouts, sViewsWithIds);
        this.expandedListView = (com.talravia.android.ui.widgets.CustomExpandableListView) bindings[9];
        this.progressBar = (android.support.v4.widget.ContentLoadingProgressBar) bindings[10];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.orderNoText = (android.widget.TextView) bindings[1];
        this.orderNoText.setTag(null);
        this.messageText = (android.widget.TextView) bindings[2];
        this.messageText.setTag(null);
        this.repairLayout = (android.widget.LinearLayout) bindings[3];
        this.repairLayout.setTag(null);
        this.chargeText = (android.widget.TextView) bindings[4];
        this.chargeText.setTag(null);
        this.repairButton = (android.widget.Button) bindings[5];
        this.repairButton.setTag(null);
        this.contentLayout = (android.widget.ScrollView) bindings[6];
        this.fundStatusList = (com.orhanobut.simplelistview.SimpleListView) bindings[8];
        this.statusList = (com.orhanobut.simplelistview.SimpleListView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the everything bit. hasData uses 0x1 and detail uses 0x2, which gives the
                // masks 0x5 and 0x6 in executeBindings().
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Example: with only this call pending the flags are 0x1; 0x1 & 0x5 is nonzero but 0x1 & 0x6
     * is 0, so only repairLayout's visibility is recomputed and the detail views are left alone.
     */
    public void setHasData(boolean HasData) {
        this.hasData = HasData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    /**
     * A null detail is allowed: the next pass writes null texts and hides the message and the
     * repair button.
     */
    public void setDetail(com.talravia.android.services.retrofit.model.response.BundleWithdrawGroupDetailResponse Detail) {
        this.detail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * Id 26 unboxes the value as a Boolean, so a null value there throws NullPointerException and
     * a non-Boolean throws ClassCastException; id 19 accepts null. Other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 26 :
                setHasData((Boolean) variable);
                return true;
            case 19 :
                setDetail((com.talravia.android.services.retrofit.model.response.BundleWithdrawGroupDetailResponse) variable);
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean hasData;
        java.lang.String detailOrderNo = null;
        int detailCanRepair = 0;
        java.lang.String detailCharge = null;
        java.lang.String detailMessage = null;
        com.talravia.android.services.retrofit.model.response.BundleWithdrawGroupDetailResponse detail;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int hasDataVisibility = 0;
        int repairButtonVisibility = 0;
        int messageVisibility = 0;
        boolean hasData0 = false;
        boolean messageEmpty = false;
        hasData = this.hasData;
        detail = this.detail;

        // hasData true gives VISIBLE; false gives INVISIBLE, which hides repairLayout but keeps
        // its space.
        if ((dirtyFlags & 0x5L) != 0) {
            // read hasData == true
            hasData0 = (hasData) == (true);
            if ((dirtyFlags & 0x5L) != 0) {
                if(hasData0) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read hasData == true ? View.VISIBLE : View.INVISIBLE
            hasDataVisibility = hasData0 ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        // Any canRepair other than 0, negative values included, shows the repair button; only 0
        // gives GONE.
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null detail the texts stay null and canRepair stays 0, so the repair button
            // is hidden just as for a detail that cannot be repaired.
            if (detail != null) {
                // read detail.charge
                detailCharge = detail.getCharge();
                // read detail.canRepair
                detailCanRepair = detail.canRepair;
                // read detail.orderNo
                detailOrderNo = detail.orderNo;
                // read detail.message
                detailMessage = detail.message;
            }


            // read detail.canRepair == 0 ? View.GONE : View.VISIBLE
            repairButtonVisibility = (detailCanRepair) == (0) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // The message is shown only when non-empty: null and an empty string both give GONE, while
        // a message made only of spaces counts as non-empty and stays VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {
            // read TextUtils.isEmpty(detail.message)
            messageEmpty = android.text.TextUtils.isEmpty(detailMessage);
            if ((dirtyFlags & 0x6L) != 0) {
                if(messageEmpty) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if((detailCanRepair) == (0)) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }


            // read TextUtils.isEmpty(detail.message) ? View.GONE : View.VISIBLE
            messageVisibility = messageEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Only repairLayout depends on hasData; the other views follow detail alone.
            this.repairLayout.setVisibility(hasDataVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The order number is set directly with setText(), while the other texts go through
            // TextViewBindingAdapter.setText().
            this.orderNoText.setText(detailOrderNo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, detailMessage);
            this.messageText.setVisibility(messageVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.chargeText, detailCharge);
            // Example: a detail with canRepair 0 and a message gives messageText VISIBLE and
            // repairButton GONE.
            this.repairButton.setVisibility(repairButtonVisibility);
        }
    }
    public static WithdrawGroupDetailBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null or mismatched tag throws before the binding is built.
        if (!"layout/activity_withdraw_group_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WithdrawGroupDetailBinding(bindingComponent, view);
    }
}
