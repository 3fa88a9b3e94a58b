/*
 * Binds the position-adjustment message screen. It shows a progress bar until a message detail
 * arrives, then the detail block with its time text. setMessageDetail stores the detail, sets bit
 * 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings reacts to either
 * bit through mask 3 and toggles the two views so that exactly one of them is visible.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.services.retrofit.model.RiskAndAssetsAdjustmentMessageDetail;

public class AssetsPositionAdjustmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ContentLoadingProgressBar progressBar;
    public final RecyclerView tradeRecordList;
    private final LinearLayout rootLayout;
    private final LinearLayout detailLayout;
    private final TextView timeText;
    /**
     * Null until the caller supplies a detail. Whether it is null alone decides which of the
     * progress bar and the detail block is shown.
     */
    private RiskAndAssetsAdjustmentMessageDetail adjustmentDetail;
    private long mDirtyFlags = -1;

    static {
        // Only the trade-record list is found by id (slot 4); slots 0 to 3 are found by layout
        // tag.
        sViewsWithIds.put(R.id.rvTradeRecord, 4);
    }

    public AssetsPositionAdjustmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.detailLayout = (LinearLayout) bindings[2];
        this.detailLayout.setTag(null);
        this.timeText = (TextView) bindings[3];
        this.timeText.setTag(null);
        this.progressBar = (ContentLoadingProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.tradeRecordList = (RecyclerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public static AssetsPositionAdjustmentBinding bind(View view, DataBindingComponent component) {
        if (!"layout/activity_assets_position_adjustment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AssetsPositionAdjustmentBinding(component, view);
    }

    /**
     * Bit 0x1 falls in mask 3, so the next pass re-evaluates both visibilities and the time.
     * Passing null switches the screen back to the loading state.
     */
    public void setMessageDetail(RiskAndAssetsAdjustmentMessageDetail messageDetail) {
        this.adjustmentDetail = messageDetail;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flags in one locked step, so a bit set by a concurrent setter is
        // kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String timeStr = null;
        int detailLayoutVisibility = 0;
        int progressBarVisibility = 0;
        RiskAndAssetsAdjustmentMessageDetail adjustmentDetail = this.adjustmentDetail;
        if ((dirtyFlags & 3) != 0) {
            boolean detailNull = adjustmentDetail == null;
            boolean detailNotNull = adjustmentDetail != null;
            if ((dirtyFlags & 3) != 0) {
                if (detailNull) {
                    dirtyFlags |= 0x20;
                } else {
                    dirtyFlags |= 0x10;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (detailNotNull) {
                    dirtyFlags |= 0x8;
                } else {
                    dirtyFlags |= 0x4;
                }
            }
            if (adjustmentDetail != null) {
                timeStr = adjustmentDetail.getTime();
            }
            // A null detail gives GONE for the detail block and VISIBLE for the progress bar, and
            // sets the time text to null. A non-null detail flips both visibilities and shows
            // getTime().
            detailLayoutVisibility = detailNull ? View.GONE : View.VISIBLE;
            progressBarVisibility = detailNotNull ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 3) != 0) {
            this.detailLayout.setVisibility(detailLayoutVisibility);
            TextViewBindingAdapter.setText(this.timeText, timeStr);
            this.progressBar.setVisibility(progressBarVisibility);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the invalidate bit inside mask 3, so the constructor's call fills all
            // three bound views.
            mDirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit remains, including the initial all-ones value.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
