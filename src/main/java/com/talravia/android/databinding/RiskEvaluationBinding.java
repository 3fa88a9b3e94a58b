/*
 * Binds the risk evaluation layout to a zero-based page number, which is shown as a one-based
 * indicator in the title. setPage sets bit 0x1 and invalidateAll sets 0x4, and executeBindings
 * formats the title whenever either bit is present. The back icon, pager, configuration view and
 * step buttons are exposed as fields for the screen to drive.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.ui.widgets.ScrollableViewPager;

public class RiskEvaluationBinding extends ViewDataBinding {

    private final static ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Ids fill slots 2 to 6; slot 0 is the root and slot 1 the title text.
     */
    private final static android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(R.id.base_icon_back, 2);
        viewIdMap.put(R.id.viewPager, 3);
        viewIdMap.put(R.id.preStep, 4);
        viewIdMap.put(R.id.nextStep, 5);
        viewIdMap.put(R.id.configurationView, 6);
    }

    // views
    public final ImageView backIcon;
    public final LinearLayout configurationView;
    private final FrameLayout rootLayout;
    private final TextView titleText;
    public final Button nextStepButton;
    public final Button preStepButton;
    public final ScrollableViewPager viewPager;

    // variables
    private int page;
    // values
    private long dirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    public RiskEvaluationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap);
        this.backIcon = (ImageView) bindings[2];
        this.configurationView = (LinearLayout) bindings[6];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.nextStepButton = (Button) bindings[5];
        this.preStepButton = (Button) bindings[4];
        this.viewPager = (ScrollableViewPager) bindings[3];
        setRootTag(root);
        // invalidate flag value for data mapping
        invalidateAll();
    }

    public static RiskEvaluationBinding bind(View view, DataBindingComponent component) {
        if (!"layout/activity_risk_evaluation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RiskEvaluationBinding(component, view);
    }

    /**
     * Sets bit 0x1 and notifies field id 17. The page starts at 0, so the first pass shows 1, and
     * there is no range check, so -1 would show as 0.
     */
    public void setPage(int page) {
        this.page = page;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String pageIndicator = null;
        int currentPage = this.page;

        if ((dirtyFlags & 0x5L) != 0) {
            // Adds one for display, so page 2 is formatted as 3; the value is boxed into the
            // argument array passed to getString.
            Object[] formatArgs = {currentPage + 1};
            pageIndicator = titleText.getResources().getString(R.string.format_page_indicator, formatArgs);
        }
        // Mask 0x5 covers both setPage and a full refresh, so the title is filled on the first
        // pass after construction.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, pageIndicator);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the all-ones start value; 0x4 alone matches the 0x5 mask.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True until executeBindings takes and clears the bits.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
