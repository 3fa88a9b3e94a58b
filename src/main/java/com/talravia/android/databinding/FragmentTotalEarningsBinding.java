/*
 * Binds an AssetSummary to a screen of four money rows, each an included item_display_money
 * binding, inside a scroll view that stays hidden while no asset is set. setAsset and
 * invalidateAll mark bits in mDirtyFlags. executeBindings passes the summary's total buy, total
 * means, total earnings and yesterday earnings to the four rows, and only on a full refresh does
 * it also load their titles from string resources. The parent forwards invalidation to the child
 * bindings, counts their pending work in hasPendingBindings and flushes them at the end of every
 * pass, so the rows are updated within the parent's pass.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.talravia.android.R;
import com.talravia.android.services.retrofit.model.AssetSummary;
import com.talravia.android.services.retrofit.model.SignedNumber;
import com.talravia.android.ui.widgets.MenuGroupLinearLayout;
import com.talravia.android.ui.widgets.MultiLineChart;

public class FragmentTotalEarningsBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are nine binding slots. The four item_display_money layouts included under slot 2 fill
    // slots 3 to 6, and the progress bar and line chart are found by id in slots 7 and 8.
    sIncludes = new IncludedLayouts(9);
    sIncludes.setIncludes(2,
        new String[] {"item_display_money", "item_display_money", "item_display_money", "item_display_money"},
        new int[] {3, 4, 5, 6},
        new int[] {R.layout.item_display_money, R.layout.item_display_money, R.layout.item_display_money, R.layout.item_display_money});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.progressBar, 7);
    sViewsWithIds.put(R.id.lineChart, 8);
  }
  // views
  public final MultiLineChart lineChart;
  private final ItemDisplayMoneyBinding totalInvestmentItem;
  private final ItemDisplayMoneyBinding marketCapItem;
  private final ItemDisplayMoneyBinding totalEarningsItem;
  private final ItemDisplayMoneyBinding yesterdayEarningsItem;
  private final MenuGroupLinearLayout menuGroup;
  public final ContentLoadingProgressBar progressBar;
  private final FrameLayout frameLayout;
  private final ScrollView scrollView;
  // variables
  private AssetSummary asset;

  public FragmentTotalEarningsBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Slots 0 to 2 are tagged container views. Slots 3 to 6 hold the child bindings built for the
    // included rows, which is why they are cast to ItemDisplayMoneyBinding rather than to a view
    // type.
    final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
    this.lineChart = (MultiLineChart) bindings[8];
    this.frameLayout = (FrameLayout) bindings[0];
    this.frameLayout.setTag(null);
    this.scrollView = (ScrollView) bindings[1];
    this.scrollView.setTag(null);
    this.menuGroup = (MenuGroupLinearLayout) bindings[2];
    this.menuGroup.setTag(null);
    this.totalInvestmentItem = (ItemDisplayMoneyBinding) bindings[3];
    this.marketCapItem = (ItemDisplayMoneyBinding) bindings[4];
    this.totalEarningsItem = (ItemDisplayMoneyBinding) bindings[5];
    this.yesterdayEarningsItem = (ItemDisplayMoneyBinding) bindings[6];
    this.progressBar = (ContentLoadingProgressBar) bindings[7];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    // Each child is invalidated as well, so a full refresh also re-applies whatever the rows bind
    // themselves.
    this.totalInvestmentItem.invalidateAll();
    this.marketCapItem.invalidateAll();
    this.totalEarningsItem.invalidateAll();
    this.yesterdayEarningsItem.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in any child counts as pending for this binding, because executeBindings
    // flushes the children.
    if (this.totalInvestmentItem.hasPendingBindings()) {
      return true;
    }
    if (this.marketCapItem.hasPendingBindings()) {
      return true;
    }
    if (this.totalEarningsItem.hasPendingBindings()) {
      return true;
    }
    if (this.yesterdayEarningsItem.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

        final AssetSummary value = asset;
        SignedNumber totalBuy = null;
        int scrollViewVisibility = View.VISIBLE;
        SignedNumber totalEarnings = null;
        SignedNumber totalMeans = null;
        SignedNumber yesterdayEarnings = null;
        AssetSummary.Summary summary = null;

        // Bit 0x1 comes from setAsset and 0x2 from invalidateAll, and either one rebuilds the
        // visibility and the four amounts.
        if ((dirtyFlags & 0x3L) != 0) {

                if (value != null) {
                    // read asset.summary
                    summary = value.getSummary();
                }

                if ((dirtyFlags & 0x3L) != 0) {
                    if (value != null) {
                        dirtyFlags |= 0x8L;
                    } else {
                        dirtyFlags |= 0x4L;
                    }
                }

                // A missing asset or summary leaves all four amounts null, so the rows receive
                // null rather than keeping earlier numbers.
                if (summary != null) {
                    // read asset.summary.totalEarnings
                    totalEarnings = summary.getTotalEarnings();
                    // read asset.summary.totalMeans
                    totalMeans = summary.getTotalMeans();
                    // read asset.summary.totalBuy
                    totalBuy = summary.getTotalBuy();
                    // read asset.summary.yesterdayEarnings
                    yesterdayEarnings = summary.getYesterdayEarnings();
                }

                // the scroll view is hidden until an asset is set
                if (value == null) {
                    scrollViewVisibility = View.GONE;
                }
        }
        // Example: setAsset(null) leaves the flags at 0x1, so the scroll view goes GONE and each
        // row gets setAmount(null). setAsset(a) with a summary makes the scroll view VISIBLE and
        // passes the summary's four SignedNumber values.
        if ((dirtyFlags & 0x3L) != 0) {

      this.scrollView.setVisibility(scrollViewVisibility);
      this.totalInvestmentItem.setAmount(totalBuy);
      this.marketCapItem.setAmount(totalMeans);
      this.totalEarningsItem.setAmount(totalEarnings);
      this.yesterdayEarningsItem.setAmount(yesterdayEarnings);
    }

        // Titles depend on no variable, so they are set only on a full refresh (bit 0x2), which
        // the constructor triggers. setAsset on its own leaves the titles as they are.
        if ((dirtyFlags & 0x2L) != 0) {
    this.totalInvestmentItem.setTitle(getRoot().getResources().getString(R.string.item_title_total_investment));
    this.marketCapItem.setTitle(getRoot().getResources().getString(R.string.item_title_total_market_capitalization));
    this.totalEarningsItem.setTitle(getRoot().getResources().getString(R.string.item_title_total_earnings));
    this.yesterdayEarningsItem.setTitle(getRoot().getResources().getString(R.string.item_title_yesterday_earnings));
        }
    // Runs each child's pending bindings now, whatever the flags, so the amounts and titles passed
    // above reach the child views within this pass.
    this.totalInvestmentItem.executePendingBindings();
    this.marketCapItem.executePendingBindings();
    this.totalEarningsItem.executePendingBindings();
    this.yesterdayEarningsItem.executePendingBindings();
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /**
   * Throws RuntimeException unless the root view carries this layout's tag.
   */
  public static FragmentTotalEarningsBinding bind(View theView, DataBindingComponent bindingComponent) {
    if (!"layout/fragment_total_earnings_0".equals(theView.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + theView.getTag());
    }
    return new FragmentTotalEarningsBinding(bindingComponent, theView);
  }
  /**
   * Uses the default DataBindingComponent from DataBindingUtil.
   */
  public static FragmentTotalEarningsBinding bind(View theView) {
    return bind(theView, DataBindingUtil.getDefaultComponent());
  }

  public void setAsset(AssetSummary asset) {
    this.asset = asset;
    synchronized(this) {
      // ORs in 0x1, so a pending full refresh (0x2) is not lost.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
}
