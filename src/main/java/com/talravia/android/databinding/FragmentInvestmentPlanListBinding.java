/*
 * Binds the investment plan list screen: a title string drives the title text view, and the plan
 * list is exposed for callers to fill. setTitle() stores the string, sets bit 0x2 and requests a
 * rebind, without calling notifyPropertyChanged(). executeBindings() clears the bits and writes
 * the title when 0x2 or the full-rebind bit 0x4 is set.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravia.android.R;

public class FragmentInvestmentPlanListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the list is found by id. The root and the title view are found through binding
        // tags, which the constructor clears.
        sViewsWithIds.put(R.id.investmentPlanRecyclerView, 2);
    }

    public final RecyclerView investmentPlanList;
    private final LinearLayout root;
    private final TextView titleText;
    // variables
    private String title;
    // runtime information
    private long dirtyFlags = -1L;

    public FragmentInvestmentPlanListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.investmentPlanList = (RecyclerView) bindings[2];
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        // Unless setTitle() runs before it, the first pass writes a null title, which leaves the
        // view empty.
        invalidateAll();
    }

    public static FragmentInvestmentPlanListBinding bind(View root, DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag. A missing or different tag throws.
        if (!"layout/fragment_investment_plan_list_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new FragmentInvestmentPlanListBinding(bindingComponent, root);
    }

    /**
     * Sets bit 0x2, which executeBindings() tests through mask 0x6.
     */
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and resets the bits under the lock setTitle() uses, so a concurrent call is
            // picked up by either this pass or the next.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // getter fields
        String title = this.title;

        // Mask 0x6 includes the full-rebind bit 0x4. Every pass after invalidateAll() therefore writes title,
        // even when it is null, to the title view.
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: setTitle("Plans") sets 0x2, and 0x2 & 0x6 is nonzero, so the next pass
            // shows the new title. The adapter skips the write when the text is unchanged.
            TextViewBindingAdapter.setText(titleText, title);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with the single bit 0x4, which executeBindings() tests through mask 0x6.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
}
