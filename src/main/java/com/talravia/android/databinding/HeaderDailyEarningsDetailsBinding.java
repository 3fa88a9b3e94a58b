/*
 * Binds an AssetSummary to a daily-earnings header layout with two TextViews. The header TextView
 * shows the summary's date through a string-resource format, and the second TextView shows
 * yesterday's earnings as text. setAssetSummary stores the summary and raises bit 1 of dirtyFlags,
 * and invalidateAll raises bit 2. When either bit is set, the executeBindings pass scheduled by
 * requestRebind reads the summary and writes both texts. The flags are read and written only
 * inside synchronized(this) blocks, so a setter call made during a pass leaves its bit for the
 * next pass. Instances come from inflate, which goes through DataBindingUtil with the layout
 * resource, or from bind on a view carrying this layout's tag.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.services.retrofit.model.AssetSummary;
import com.talravia.android.services.retrofit.model.SignedNumber;

public class HeaderDailyEarningsDetailsBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout container;
    private final TextView earningsText;
    private final TextView headerText;
    private AssetSummary assetSummary;
    /**
     * Bit 1 marks a new assetSummary and bit 2 a full invalidation; the starting -1 is replaced by
     * 2 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public HeaderDailyEarningsDetailsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects the layout's tagged views into an array indexed by binding index: 0 is the root
        // LinearLayout, 1 the header text and 2 the earnings text.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.headerText = (TextView) bindings[1];
        this.headerText.setTag(null);
        this.earningsText = (TextView) bindings[2];
        this.earningsText.setTag(null);
        setRootTag(root);
        // Schedules a first pass, so the views are written once even if no setter is ever called.
        invalidateAll();
    }

    public static HeaderDailyEarningsDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static HeaderDailyEarningsDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent, DataBindingComponent bindingComponent) {
        return (HeaderDailyEarningsDetailsBinding) DataBindingUtil.inflate(inflater, R.layout.header_daily_earnings_details, root, attachToParent,
                bindingComponent);
    }

    public static HeaderDailyEarningsDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        // Only a view whose tag equals this layout's tag can be bound; any other tag, including
        // null, throws before a binding object is built.
        if (!"layout/header_daily_earnings_details_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new HeaderDailyEarningsDetailsBinding(bindingComponent, view);
    }

    public void setAssetSummary(AssetSummary assetSummary) {
        // The field is written before the flag is raised, so the pass triggered below reads the
        // new summary.
        this.assetSummary = assetSummary;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Tells registered property-change listeners that this variable changed, using its numeric
        // field id.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String headerTextAssetSummaryGetDate = null;
        SignedNumber assetSummarySummaryYesterdayEarnings = null;
        String earningsTextAssetSummarySummaryYesterdayEarningsToString = null;
        // Copies and clears the dirty bits in one synchronized step, so a bit raised by a setter
        // after this point starts another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AssetSummary assetSummary = this.assetSummary;
        AssetSummary.Summary assetSummarySummary = null;

        // Mask 3 covers both the setter bit and the invalidation bit, so either one recomputes the
        // texts.
        if ((dirtyFlags & 3) != 0) {
            if (assetSummary != null) {
                // read assetSummary.summary
                assetSummarySummary = assetSummary.getSummary();
                // read assetSummary.date
                headerTextAssetSummaryGetDate = assetSummary.getDate();
            }

            // Each level is null-checked separately; a null summary or a summary without yesterday
            // earnings leaves the earnings text null.
            if (assetSummarySummary != null) {
                // read assetSummary.summary.yesterdayEarnings
                assetSummarySummaryYesterdayEarnings = assetSummarySummary.getYesterdayEarnings();
            }

            String headerTextGetResourcesGetStringHeaderTextAssetSummaryGetDate;
            // The header is formatted even when the date is null, and that null is passed on as
            // the single format argument.
            headerTextGetResourcesGetStringHeaderTextAssetSummaryGetDate = this.headerText.getResources().getString(R.string.format_daily_earnings_details_header, headerTextAssetSummaryGetDate);

            // From here the variable holds the formatted header, not the raw date.
            headerTextAssetSummaryGetDate = headerTextGetResourcesGetStringHeaderTextAssetSummaryGetDate;


            if (assetSummarySummaryYesterdayEarnings != null) {
                // read assetSummary.summary.yesterdayEarnings.toString()
                earningsTextAssetSummarySummaryYesterdayEarningsToString = assetSummarySummaryYesterdayEarnings.toString();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // Example: with assetSummary null the header still gets the formatted string, while
            // the earnings view receives null and shows no text.
            TextViewBindingAdapter.setText(this.headerText, headerTextAssetSummaryGetDate);
            TextViewBindingAdapter.setText(this.earningsText, earningsTextAssetSummarySummaryYesterdayEarningsToString);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with bit 2 alone, which is enough because bit 2 passes the
            // mask-3 check.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from a setter or invalidateAll call until the next pass clears the flags.
            return this.dirtyFlags != 0;
        }
    }
}
