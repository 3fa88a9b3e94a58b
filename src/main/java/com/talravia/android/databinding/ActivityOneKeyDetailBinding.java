/*
 * Binds a TransferPositionStatus object onto a layout that shows an order number, a message, two
 * fees and a repair button. The setter stores the object and raises bit 1 of mDirtyFlags.
 * executeBindings takes and clears the flags, reads the fields, and decides message and button
 * visibility. The decision uses an extra flag bit (16) to read canRedeemRepair only when
 * canRepairBuy is not 1. A null object leaves the texts null and hides both the message and the
 * button.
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
import com.talravia.android.services.retrofit.model.TransferPositionStatus;
import com.orhanobut.simplelistview.SimpleListView;

public class ActivityOneKeyDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the views reached by id (slots 6 to 10). Slots 0 to 5 carry bound values, and their
     * tags are cleared in the constructor.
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
    private TransferPositionStatus transferPositionStatus;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 6);
        sViewsWithIds.put(R.id.statusList, 7);
        sViewsWithIds.put(R.id.rlSellFundundStatus, 8);
        sViewsWithIds.put(R.id.rlBuyFundundStatus, 9);
        sViewsWithIds.put(R.id.progressBar, 10);
    }

    public ActivityOneKeyDetailBinding(DataBindingComponent bindingComponent, View root) {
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
        // First pass runs with a null object: message GONE, repair button GONE.
        invalidateAll();
    }

    public static ActivityOneKeyDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, or none, leads to the RuntimeException below.
        if ("layout/activity_one_key_detail_0".equals(view.getTag())) {
            return new ActivityOneKeyDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setTransferPositionStatus(TransferPositionStatus transferPositionStatus) {
        this.transferPositionStatus = transferPositionStatus;
        synchronized (this) {
            // ORing keeps a pending invalidation bit while adding bit 1.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot is taken and cleared atomically so a change during binding triggers
            // another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String transferPositionStatusMessage = null;
        TransferPositionStatus transferPositionStatus = this.transferPositionStatus;
        String transferPositionStatusBuyFee = null;
        boolean canRepairNowBoolean = false;
        int transferPositionStatusCanRepairBuy = 0;
        String transferPositionStatusRedeemFee = null;
        String transferPositionStatusOrderNo = null;
        int messageVisibility;
        if ((3L & dirtyFlags) != 0L) {
            if (transferPositionStatus != null) {
                transferPositionStatusMessage = transferPositionStatus.message;
                transferPositionStatusBuyFee = transferPositionStatus.buyFee;
                transferPositionStatusCanRepairBuy = transferPositionStatus.canRepairBuy;
                transferPositionStatusRedeemFee = transferPositionStatus.redeemFee;
                transferPositionStatusOrderNo = transferPositionStatus.orderNo;
            }
            // Treats null and zero-length messages the same, so either one hides the message view.
            boolean isEmpty = TextUtils.isEmpty(transferPositionStatusMessage);
            // Only the exact value 1 counts. For example, 2 or 0, or a null object, gives false.
            canRepairNowBoolean = transferPositionStatusCanRepairBuy == 1;
            if ((3L & dirtyFlags) != 0L) {
                if (isEmpty) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
            if ((3L & dirtyFlags) != 0L) {
                if (canRepairNowBoolean) {
                    // Bit 32 or 16 records whether canRepairBuy was 1. Bit 16 is read just below
                    // to decide whether canRedeemRepair is needed.
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }
            if (isEmpty) {
                messageVisibility = View.GONE;
            } else {
                messageVisibility = View.VISIBLE;
            }
        } else {
            // Never applied to a view, since the view writes below also require mask 3.
            messageVisibility = 0;
        }
        boolean transferPositionStatusCanRedeemRepairBoolean;
        // For example, canRepairBuy 0 and canRedeemRepair 1 set bit 16, so this reads 1 and yields
        // true, giving a VISIBLE button. With canRepairBuy 1, bit 32 is set instead and
        // canRedeemRepair is not read. A null object here still sets bit 16 but reads 0, giving
        // false.
        if ((dirtyFlags & 16L) != 0L) {
            transferPositionStatusCanRedeemRepairBoolean =
                    (transferPositionStatus != null ? transferPositionStatus.canRedeemRepair : 0) == 1;
        } else {
            transferPositionStatusCanRedeemRepairBoolean = false;
        }
        int repairButtonVisibility;
        if ((3L & dirtyFlags) != 0L) {
            // The repair button shows when either the buy or the redeem side can be repaired.
            if (canRepairNowBoolean) {
                transferPositionStatusCanRedeemRepairBoolean = true;
            }
            if ((3L & dirtyFlags) != 0L) {
                if (transferPositionStatusCanRedeemRepairBoolean) {
                    // Bits 64 and 128 only record the branch and are not read later in this
                    // method.
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }
            if (transferPositionStatusCanRedeemRepairBoolean) {
                repairButtonVisibility = View.VISIBLE;
            } else {
                repairButtonVisibility = View.GONE;
            }
        } else {
            // Never applied, for the same reason as messageVisibility.
            repairButtonVisibility = 0;
        }
        if ((3L & dirtyFlags) != 0L) {
            // The order number is set directly on the TextView, while the other texts go through
            // TextViewBindingAdapter.
            this.orderNoText.setText(transferPositionStatusOrderNo);
            TextViewBindingAdapter.setText(this.messageText, transferPositionStatusMessage);
            this.messageText.setVisibility(messageVisibility);
            TextViewBindingAdapter.setText(this.redeemFeeText, transferPositionStatusRedeemFee);
            TextViewBindingAdapter.setText(this.buyFeeText, transferPositionStatusBuyFee);
            this.repairButton.setVisibility(repairButtonVisibility);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites with 2, so any leftover branch bits are dropped and the mask of 3 still
            // matches.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means a pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
