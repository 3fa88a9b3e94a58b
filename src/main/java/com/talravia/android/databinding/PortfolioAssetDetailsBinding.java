/*
 * Binds the portfolio asset details layout and exposes its views as fields for the owning screen
 * to fill in directly. It has no bound variables, so executeBindings only takes and clears the
 * dirty bits and never writes to a view. The single bit 0x1 set by invalidateAll just marks a pass
 * as pending. bind checks the root's layout tag before the constructor casts each slot of the
 * mapBindings array.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.ui.widgets.CustomExpandableListView;
import com.talravia.android.ui.widgets.RiseNumberTextView;

public class PortfolioAssetDetailsBinding extends ViewDataBinding {

    private final static ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Ids fill slots 1 to 14 of the mapBindings array; slot 0 is the root itself.
     */
    private final static android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(R.id.swipeRefreshLayout, 1);
        viewIdMap.put(R.id.assetsScrollView, 2);
        viewIdMap.put(R.id.txt_money_ic, 3);
        viewIdMap.put(R.id.tvYesterdayProfit, 4);
        viewIdMap.put(R.id.tvAsset, 5);
        viewIdMap.put(R.id.yearDate_txt, 6);
        viewIdMap.put(R.id.tvAccProfit, 7);
        viewIdMap.put(R.id.empty_txt, 8);
        viewIdMap.put(R.id.portfolio_rvAssets, 9);
        viewIdMap.put(R.id.expanded_listview, 10);
        viewIdMap.put(R.id.goyinmi_layout, 11);
        viewIdMap.put(R.id.bottom_button_layout, 12);
        viewIdMap.put(R.id.btnDeposit, 13);
        viewIdMap.put(R.id.btnWithdraw, 14);
    }

    // views
    public final NestedScrollView assetsScrollView;
    public final LinearLayout bottomButtonLayout;
    public final TextView depositButton;
    public final TextView withdrawButton;
    public final TextView emptyText;
    public final CustomExpandableListView expandedListView;
    public final LinearLayout goyinmiLayout;
    private final RelativeLayout rootLayout;
    /**
     * Refers to the same root object as rootLayout, typed as a plain View.
     */
    public final View rootBackgroundView;
    public final RecyclerView portfolioRecyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RiseNumberTextView accProfitText;
    public final RiseNumberTextView assetText;
    public final RiseNumberTextView yesterdayProfitText;
    public final TextView moneyIconText;
    public final TextView yearDateText;

    // values
    private long dirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    public PortfolioAssetDetailsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are 15 slots: index 0 for the root and 1 to 14 from viewIdMap.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, includedLayouts, viewIdMap);
        this.assetsScrollView = (NestedScrollView) bindings[2];
        this.bottomButtonLayout = (LinearLayout) bindings[12];
        this.depositButton = (TextView) bindings[13];
        this.withdrawButton = (TextView) bindings[14];
        this.emptyText = (TextView) bindings[8];
        this.expandedListView = (CustomExpandableListView) bindings[10];
        this.goyinmiLayout = (LinearLayout) bindings[11];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Uses the same slot as rootLayout, so this clears the root's tag a second time.
        this.rootBackgroundView = (View) bindings[0];
        this.rootBackgroundView.setTag(null);
        this.portfolioRecyclerView = (RecyclerView) bindings[9];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
        this.accProfitText = (RiseNumberTextView) bindings[7];
        this.assetText = (RiseNumberTextView) bindings[5];
        this.yesterdayProfitText = (RiseNumberTextView) bindings[4];
        this.moneyIconText = (TextView) bindings[3];
        this.yearDateText = (TextView) bindings[6];
        setRootTag(root);
        // invalidate flag value for data mapping
        invalidateAll();
    }

    /**
     * Throws RuntimeException when the view's tag is not this layout's marker, including a null
     * tag, so views from another layout are never cast.
     */
    public static PortfolioAssetDetailsBinding bind(View view, DataBindingComponent component) {
        if (!"layout/activity_portfolio_asset_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PortfolioAssetDetailsBinding(component, view);
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the bits under the lock so hasPendingBindings reports false after this pass; no
        // view depends on them.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the all-ones start value with one bit, so a pass is pending until
            // executeBindings runs.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True between invalidateAll and the next executeBindings, and false afterwards.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
