/*
 * Binds the share allocation detail screen to a ShareAllocationDetail.Summary. setSummary stores
 * it and marks bit 0x1, invalidateAll marks 0x2, and executeBindings copies avgMEarningsRate,
 * totalEarningsRate and rankRate into three text views. The two earnings rates are SignedPercent
 * values turned into text with toString, while the rank rate is already a string. A null summary
 * hides both the container in slot 2 and the tab layout with View.GONE and clears the texts. The
 * progress bar, pager, app bar and main content are found by id and are not bound.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.talravia.android.R;
import com.talravia.android.services.retrofit.model.ShareAllocationDetail;

public class ActivityShareAllocationDetailBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views reached only by id take slots 7 to 10; slots 0 to 6 hold the views whose tags the
        // constructor clears.
        sViewsWithIds.put(R.id.progressBar, 7);
        sViewsWithIds.put(R.id.main_content, 8);
        sViewsWithIds.put(R.id.viewPager, 9);
        sViewsWithIds.put(R.id.appbar, 10);
    }
    public final android.support.design.widget.AppBarLayout appBar;
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbar;
    public final android.support.design.widget.CoordinatorLayout mainContent;
    private final android.widget.FrameLayout mboundView0;
    private final android.support.v7.widget.LinearLayoutCompat mboundView1;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    public final android.support.v4.widget.ContentLoadingProgressBar progressBar;
    public final android.support.design.widget.TabLayout tabLayout;
    public final android.support.v4.view.ViewPager viewPager;
    /**
     * Null until setSummary is called; a null value is a valid state that hides the summary and
     * tabs.
     */
    private com.talravia.android.services.retrofit.model.ShareAllocationDetail.Summary mSummary;

    /**
     * All bits set until the constructor's invalidateAll replaces the value with 0x2.
     */
    private long dirtyFlags = -1;

    public ActivityShareAllocationDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0
            );
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.appBar = (android.support.design.widget.AppBarLayout) bindings[10];
        // This field takes slot 1 while mboundView1 takes slot 2; slot numbers, not field names,
        // decide which view each field holds.
        this.collapsingToolbar = (android.support.design.widget.CollapsingToolbarLayout) bindings[1];
        this.collapsingToolbar.setTag(null);
        this.mainContent = (android.support.design.widget.CoordinatorLayout) bindings[8];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.v7.widget.LinearLayoutCompat) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.progressBar = (android.support.v4.widget.ContentLoadingProgressBar) bindings[7];
        this.tabLayout = (android.support.design.widget.TabLayout) bindings[6];
        this.tabLayout.setTag(null);
        this.viewPager = (android.support.v4.view.ViewPager) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls in the 0x3 mask, so the queued pass redoes every bound view even with
                // no summary set, which hides the summary container and tabs.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x1 also lies in mask 0x3, so any new summary, including null, refreshes all five bound
     * views. Id 64 is the property id this binding reports for the summary.
     */
    public void setSummary(ShareAllocationDetail.Summary Summary) {
        this.mSummary = Summary;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String summaryAvgMEarningsRate = null;
        // Copied once so the whole pass reads one Summary even if setSummary runs concurrently.
        com.talravia.android.services.retrofit.model.ShareAllocationDetail.Summary summary = mSummary;
        com.talravia.android.services.retrofit.model.SignedPercent summaryAvgMEarningsRate1 = null;
        boolean summaryNull = false;
        java.lang.String summaryRankRate = null;
        int summaryNullViewGONEViewVISIBLE = 0;
        java.lang.String summaryTotalEarningsRate = null;
        com.talravia.android.services.retrofit.model.SignedPercent summaryTotalEarningsRate1 = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // The getters are only called on a non-null summary; otherwise the three raw
                // values stay null.
                if (summary != null) {
                    // read summary.avgMEarningsRate
                    summaryAvgMEarningsRate1 = summary.getAvgMEarningsRate();
                    // read summary.rankRate
                    summaryRankRate = summary.getRankRate();
                    // read summary.totalEarningsRate
                    summaryTotalEarningsRate1 = summary.getTotalEarningsRate();
                }

                // read summary == null
                summaryNull = (summary) == (null);
                // read summary.avgMEarningsRate.toString()
            if (summaryAvgMEarningsRate1 != null) {
                // A non-null summary whose rate is null still gives null text here, so the text
                // view is cleared while the container stays visible.
                summaryAvgMEarningsRate = summaryAvgMEarningsRate1.toString();
            }
                // read summary.totalEarningsRate.toString()
            if (summaryTotalEarningsRate1 != null) {
                summaryTotalEarningsRate = summaryTotalEarningsRate1.toString();
            }
                // read summary == null ? View.GONE : View.VISIBLE
                summaryNullViewGONEViewVISIBLE = ((summaryNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            if((dirtyFlags & 0x3L) != 0) {
                if(summaryNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // Example: setSummary(s) with s non-null gives flags 0x1, so the container and tabs become
        // VISIBLE and the three texts show s's values; setSummary(null) gives View.GONE and null
        // texts.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setVisibility(summaryNullViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView3, summaryAvgMEarningsRate);
            TextViewBindingAdapter.setText(this.mboundView4, summaryTotalEarningsRate);
            TextViewBindingAdapter.setText(this.mboundView5, summaryRankRate);
            this.tabLayout.setVisibility(summaryNullViewGONEViewVISIBLE);
        }
    }

    public static ActivityShareAllocationDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view without this layout tag throws, including one inflated from a different layout.
        if (!"layout/activity_share_allocation_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityShareAllocationDetailBinding(bindingComponent, view);
    }

}
