/*
 * Binds one BundleWithdrawDetailResponse to a detail screen's views. The constructor looks up the
 * views once. setResponse or setVariable stores the response, raises a dirty bit and schedules a
 * rebind. The later executeBindings pass copies the order number, message and charge into text
 * views and decides what is visible. mDirtyFlags is the shared state: setters and invalidateAll
 * set bits under the object lock, and executeBindings takes and clears them in one locked step
 * before touching views. The message line is hidden when the message is empty, and the action
 * button is hidden when canRepair is 0.
 */
package com.talravia.android.databinding;

import android.view.View;

import com.talravia.android.R;

public class GroupWithdrawDetailBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included sub-layouts are wired into this binding.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots of the array filled by mapBindings, for views the binding finds by id
     * rather than by a layout tag; here these are slots 5 to 8.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 5);
        sViewsWithIds.put(R.id.statusList, 6);
        sViewsWithIds.put(R.id.rlBuyFundundStatus, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
    }
    // views
    public final android.widget.ScrollView scrollView;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView orderNoView;
    private final android.widget.TextView messageView;
    private final android.widget.TextView chargeView;
    private final android.widget.Button actionButton;
    public final android.support.v4.widget.ContentLoadingProgressBar progressBar;
    public final com.orhanobut.simplelistview.SimpleListView rlBuyFundStatus;
    public final com.orhanobut.simplelistview.SimpleListView statusList;
    // variables
    private com.talravia.android.services.retrofit.model.response.BundleWithdrawDetailResponse mResponse;

    public GroupWithdrawDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and fills 9 slots, index 0 to 8; slots 0 to 4 are not in the id
        // table, so they come from layout tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.scrollView = (android.widget.ScrollView) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag removes the marker used to find the view, leaving the view's tag free
        // for other use.
        this.mboundView0.setTag(null);
        this.orderNoView = (android.widget.TextView) bindings[1];
        this.orderNoView.setTag(null);
        this.messageView = (android.widget.TextView) bindings[2];
        this.messageView.setTag(null);
        this.chargeView = (android.widget.TextView) bindings[3];
        this.chargeView.setTag(null);
        this.actionButton = (android.widget.Button) bindings[4];
        this.actionButton.setTag(null);
        this.progressBar = (android.support.v4.widget.ContentLoadingProgressBar) bindings[8];
        this.rlBuyFundStatus = (com.orhanobut.simplelistview.SimpleListView) bindings[7];
        this.statusList = (com.orhanobut.simplelistview.SimpleListView) bindings[6];
        setRootTag(root);
        // Sets the full-refresh bit so the first scheduled pass fills every bound view.
        invalidateAll();
    }

    public static GroupWithdrawDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; any other tag, null included,
        // throws with the found tag in the message.
        if (!"layout/activity_group_withdraw_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GroupWithdrawDetailBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means refresh everything; it overwrites any pending bits because a full pass
                // covers them all.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the response, marks bit 0x1 and asks for a rebind; views change only in the later
     * executeBindings pass, not here.
     */
    public void setResponse(com.talravia.android.services.retrofit.model.response.BundleWithdrawDetailResponse Response) {
        this.mResponse = Response;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses property id 19, the same id that setVariable routes to this setter.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 19 is known here; false tells the caller this layout has no such variable, and a
        // value of another type makes the cast throw ClassCastException.
        switch(variableId) {
            case 19 :
                setResponse((com.talravia.android.services.retrofit.model.response.BundleWithdrawDetailResponse) variable);
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the pending bits under the lock, so a setter running during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String responseMessage = null;
        java.lang.String responseGetCharge = null;
        boolean responseMessageJavaLangStringIsEmpty = false;
        int responseMessageJavaLangStringIsEmptyViewGONEViewVISIBLE = 0;
        java.lang.String responseOrderNo = null;
        int responseCanRepairInt0ViewGONEViewVISIBLE = 0;
        com.talravia.android.services.retrofit.model.response.BundleWithdrawDetailResponse response = mResponse;
        boolean responseCanRepairInt0 = false;
        int responseCanRepair = 0;

        // Mask 0x3 covers a new response (0x1) and a full refresh (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null response every string stays null and canRepair stays 0, so both the
                // message line and the action button end up GONE.
                if (response != null) {
                    // read response.message
                    responseMessage = response.message;
                    // read response.getCharge()
                    responseGetCharge = response.getCharge();
                    // read response.canRepair
                    responseCanRepair = response.canRepair;
                    // read response.orderNo
                    responseOrderNo = response.orderNo;
                }


                // read TextUtils.isEmpty(response.message)
                responseMessageJavaLangStringIsEmpty = android.text.TextUtils.isEmpty(responseMessage);
                if((dirtyFlags & 0x3L) != 0) {
                    if(responseMessageJavaLangStringIsEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // read response.canRepair == 0
                responseCanRepairInt0 = (responseCanRepair) == (0);
                if((dirtyFlags & 0x3L) != 0) {
                    if(responseCanRepairInt0) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // read TextUtils.isEmpty(response.message) ? View.GONE : View.VISIBLE
                responseMessageJavaLangStringIsEmptyViewGONEViewVISIBLE = ((responseMessageJavaLangStringIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read response.canRepair == 0 ? View.GONE : View.VISIBLE
                responseCanRepairInt0ViewGONEViewVISIBLE = ((responseCanRepairInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: message "" and canRepair 2 give messageView GONE and actionButton VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

            this.orderNoView.setText(responseOrderNo);
            // The text adapter skips the write when the view already shows equal text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, responseMessage);
            this.messageView.setVisibility(responseMessageJavaLangStringIsEmptyViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.chargeView, responseGetCharge);
            this.actionButton.setVisibility(responseCanRepairInt0ViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
