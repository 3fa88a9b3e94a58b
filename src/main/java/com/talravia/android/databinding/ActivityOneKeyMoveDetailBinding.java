/*
 * Binds a TransferPositionMoveStatus object onto a layout with an order number, a message, two
 * fees and a repair button. setTransferPositionMoveStatus stores the object and raises bit 1 of
 * mDirtyFlags. executeBindings then snapshots and clears the flags and writes the fields in one
 * pass. The repair button's visibility depends only on repairStatus, and the message view is
 * hidden when the message is null or zero-length.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.services.retrofit.model.TransferPositionMoveStatus;
import com.orhanobut.simplelistview.SimpleListView;

public class ActivityOneKeyMoveDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 6 to 10 are reached by id. Slots 0 to 5 receive bound values, and their tags are
     * cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout contentLayout;
    public final ContentLoadingProgressBar progressBar;
    public final SimpleListView buyStatusList;
    public final SimpleListView sellStatusList;
    public final SimpleListView statusList;
    private final LinearLayout rootLayout;
    private final TextView orderNoText;
    private final TextView messageText;
    private final TextView redeemFeeText;
    private final TextView buyFeeText;
    private final Button repairButton;
    private long mDirtyFlags = -1L;
    private TransferPositionMoveStatus transferPositionMoveStatus;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 6);
        sViewsWithIds.put(R.id.statusList, 7);
        sViewsWithIds.put(R.id.rlSellFundundStatus, 8);
        sViewsWithIds.put(R.id.rlBuyFundundStatus, 9);
        sViewsWithIds.put(R.id.progressBar, 10);
    }

    public ActivityOneKeyMoveDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 11 slots, indexes 0 to 10. Each is cast to the widget type expected at that position in
        // the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.contentLayout = (LinearLayout) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.orderNoText = (TextView) bindings[1];
        this.orderNoText.setTag(null);
        this.messageText = (TextView) bindings[2];
        this.messageText.setTag(null);
        this.redeemFeeText = (TextView) bindings[3];
        this.redeemFeeText.setTag(null);
        this.buyFeeText = (TextView) bindings[4];
        this.buyFeeText.setTag(null);
        this.repairButton = (Button) bindings[5];
        this.repairButton.setTag(null);
        this.progressBar = (ContentLoadingProgressBar) bindings[10];
        this.buyStatusList = (SimpleListView) bindings[9];
        this.sellStatusList = (SimpleListView) bindings[8];
        this.statusList = (SimpleListView) bindings[7];
        setRootTag(root);
        // Runs a first pass with a null object, so the message and button start GONE.
        invalidateAll();
    }

    public static ActivityOneKeyMoveDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only this layout's tag. Any other tag, including null, throws below.
        if ("layout/activity_one_key_movedetail_0".equals(view.getTag())) {
            return new ActivityOneKeyMoveDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setTransferPositionMoveStatus(TransferPositionMoveStatus transferPositionMoveStatus) {
        this.transferPositionMoveStatus = transferPositionMoveStatus;
        // ORs in bit 1 so that an invalidation still waiting in bit 2 is kept.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags together lets a setter call during this pass schedule
            // the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String transferPositionMoveStatusMessage = null;
        int transferPositionMoveStatusRepairStatus = 0;
        TransferPositionMoveStatus transferPositionMoveStatus = this.transferPositionMoveStatus;
        String transferPositionMoveStatusBuyFee = null;
        String transferPositionMoveStatusRedeemFee = null;
        String transferPositionMoveStatusOrderNo = null;
        int repairButtonVisibility;
        int messageVisibility;
        if ((3L & dirtyFlags) != 0L) {
            if (transferPositionMoveStatus != null) {
                transferPositionMoveStatusMessage = transferPositionMoveStatus.message;
                transferPositionMoveStatusRepairStatus = transferPositionMoveStatus.repairStatus;
                transferPositionMoveStatusBuyFee = transferPositionMoveStatus.buyFee;
                transferPositionMoveStatusRedeemFee = transferPositionMoveStatus.redeemFee;
                transferPositionMoveStatusOrderNo = transferPositionMoveStatus.orderNo;
            }
            boolean isEmpty = TextUtils.isEmpty(transferPositionMoveStatusMessage);
            // Any nonzero repairStatus counts. For example, 1 or 2 gives VISIBLE, while 0 or a
            // null object gives GONE.
            boolean canRepairNowBoolean = transferPositionMoveStatusRepairStatus != 0;
            if ((3L & dirtyFlags) != 0L) {
                if (isEmpty) {
                    // Bits 4 to 32 only record branch outcomes and are not read again here.
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }
            if ((3L & dirtyFlags) != 0L) {
                if (canRepairNowBoolean) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
            if (canRepairNowBoolean) {
                repairButtonVisibility = View.VISIBLE;
            } else {
                repairButtonVisibility = View.GONE;
            }
            if (isEmpty) {
                messageVisibility = View.GONE;
            } else {
                messageVisibility = View.VISIBLE;
            }
        } else {
            // These defaults are never applied, because the view writes below require the same
            // mask of 3.
            messageVisibility = 0;
            repairButtonVisibility = 0;
        }
        if ((3L & dirtyFlags) != 0L) {
            // The order number goes straight to setText, while the other strings pass through
            // TextViewBindingAdapter.
            this.orderNoText.setText(transferPositionMoveStatusOrderNo);
            TextViewBindingAdapter.setText(this.messageText, transferPositionMoveStatusMessage);
            this.messageText.setVisibility(messageVisibility);
            TextViewBindingAdapter.setText(this.redeemFeeText, transferPositionMoveStatusRedeemFee);
            TextViewBindingAdapter.setText(this.buyFeeText, transferPositionMoveStatusBuyFee);
            this.repairButton.setVisibility(repairButtonVisibility);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites with 2, which passes the mask of 3 in executeBindings.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value means a pass is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
