/*
 * Binds the risk level adjustment layout to one message detail object and shows its time and its
 * from and to risk values. While the detail is null the progress bar is visible and the risk
 * layout is hidden; once a detail is set, the two swap. setMessageDetail sets bit 0x1 and
 * invalidateAll sets 0x2, and executeBindings rewrites all five bound views whenever either bit is
 * present.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.services.retrofit.model.RiskAndAssetsAdjustmentMessageDetail;

public class RiskLevelAdjustmentBinding extends ViewDataBinding {

    private final static ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Ids fill slots 6 and 7; slots 0 to 5 are the root and the views whose tags the constructor
     * clears.
     */
    private final static android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(R.id.level, 6);
        viewIdMap.put(R.id.rvTradeRecord, 7);
    }

    // views
    public final LinearLayout levelLayout;
    private final LinearLayout rootLayout;
    private final LinearLayout riskLayout;
    private final TextView fromRiskText;
    private final TextView timeText;
    public final ContentLoadingProgressBar progressBar;
    public final RecyclerView tradeRecordList;
    public final TextView toRiskText;

    // variables
    private RiskAndAssetsAdjustmentMessageDetail messageDetail;
    // values
    private long dirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    public RiskLevelAdjustmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are eight slots; the progress bar sits in slot 1 and is not looked up through
        // viewIdMap.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap);
        this.levelLayout = (LinearLayout) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.riskLayout = (LinearLayout) bindings[2];
        this.riskLayout.setTag(null);
        this.fromRiskText = (TextView) bindings[3];
        this.fromRiskText.setTag(null);
        this.timeText = (TextView) bindings[5];
        this.timeText.setTag(null);
        this.progressBar = (ContentLoadingProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.tradeRecordList = (RecyclerView) bindings[7];
        this.toRiskText = (TextView) bindings[4];
        this.toRiskText.setTag(null);
        setRootTag(root);
        // invalidate flag value for data mapping
        invalidateAll();
    }

    /**
     * Throws RuntimeException if the view's tag is not this layout's marker, null included.
     */
    public static RiskLevelAdjustmentBinding bind(View view, DataBindingComponent component) {
        if (!"layout/activity_risk_level_adjustment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RiskLevelAdjustmentBinding(component, view);
    }

    /**
     * Sets bit 0x1 and notifies field id 55. Passing null again returns the screen to its loading
     * state on the next pass.
     */
    public void setMessageDetail(RiskAndAssetsAdjustmentMessageDetail messageDetail) {
        this.messageDetail = messageDetail;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and resetting the bits under the lock means a setter that runs during this
            // pass causes another pass.
            this.dirtyFlags = 0;
        }
        String time = null;
        int riskLayoutVisibility = 0;
        int progressBarVisibility = 0;
        String toRisk = null;
        boolean detailIsNull = false;
        String fromRisk = null;
        // The field is read once, so every check and getter in this pass uses the same object.
        RiskAndAssetsAdjustmentMessageDetail messageDetail = this.messageDetail;
        boolean detailIsPresent = false;

        // detailIsNull and detailIsPresent are always opposites, so exactly one of riskLayout and
        // progressBar ends up visible.
        if ((dirtyFlags & 0x3L) != 0) {

            if (messageDetail == null) {
                detailIsNull = true;
            } else {
                detailIsNull = false;
            }

            if (messageDetail != null) {
                detailIsPresent = true;
            } else {
                detailIsPresent = false;
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (detailIsNull) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (detailIsPresent) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // A null detail leaves time, toRisk and fromRisk null, which clears the three texts
            // below.
            if (messageDetail != null) {
                // read messageDetail.time
                time = messageDetail.getTime();
                // read messageDetail.toRisk
                toRisk = messageDetail.getToRisk();
                // read messageDetail.fromRisk
                fromRisk = messageDetail.getFromRisk();
            }

            // For example, a non-null detail gives riskLayout VISIBLE and progressBar GONE, and a
            // null detail gives the reverse.
            riskLayoutVisibility = detailIsNull ? View.GONE : View.VISIBLE;
            progressBarVisibility = detailIsPresent ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.riskLayout.setVisibility(riskLayoutVisibility);
            TextViewBindingAdapter.setText(this.fromRiskText, fromRisk);
            TextViewBindingAdapter.setText(this.timeText, time);
            this.progressBar.setVisibility(progressBarVisibility);
            TextViewBindingAdapter.setText(this.toRiskText, toRisk);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones start value. 0x2 matches the 0x3 mask, so the first pass shows
            // the loading state because no detail has been set yet.
            dirtyFlags = 0x2L;
        }
        requestRebind();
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

}
