/*
 * Binds an AssetSummary and a header string to an assets screen. The bound views are a header
 * title; sign, yesterday earnings, total earnings and total means texts; deposit and withdraw
 * buttons; a footer; an arrow icon; and a clickable detail area. The summary has dirty bit 0x2,
 * the header 0x4, and invalidateAll sets 0x8, so executeBindings tests 0xa for the asset views and
 * 0xc for the header title; a header-only change therefore leaves the asset views untouched.
 * Inside the asset branch, further bits derived from whether the AssetSummary is null decide which
 * amounts are read, and a null AssetSummary shows a placeholder string in the three amount texts.
 * The active state of the buttons, footer, arrow and detail area comes from AssetSummary.isEnable.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.services.retrofit.model.AssetSummary;
import com.talravia.android.services.retrofit.model.SignedNumber;
import com.talravia.android.ui.widgets.EarningHistoryCurveView;

public class FragmentVirtualAssetmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Ten views without binding expressions are looked up by id into slots 11 to 20. Slots 0 to 10
    // hold the root and the tagged views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.igAssetHeaderBackground, 11);
    sViewsWithIds.put(R.id.swipeRefreshLayout, 12);
    sViewsWithIds.put(R.id.assetsScrollView, 13);
    sViewsWithIds.put(R.id.header, 14);
    sViewsWithIds.put(R.id.profitPanel, 15);
    sViewsWithIds.put(R.id.profit_group, 16);
    sViewsWithIds.put(R.id.tv_profit_unit, 17);
    sViewsWithIds.put(R.id.progressBar, 18);
    sViewsWithIds.put(R.id.earningHistoryCurve, 19);
    sViewsWithIds.put(R.id.investmentPlanRecyclerView, 20);
  }
  // views
  public final Button depositButton;
  public final Button withdrawButton;
  public final ImageView headerBackground;
  private final TextView headerTitle;
  public final TextView signText;
  public final NestedScrollView assetsScrollView;
  private final ImageView arrowIcon;
  public final TextView totalMeansText;
  public final TextView yesterdayEarningsText;
  public final TextView totalEarningsText;
  public final LinearLayout footerLayout;
  public final EarningHistoryCurveView earningHistoryCurve;
  public final LinearLayout detailLayout;
  private final FrameLayout rootLayout;
  public final LinearLayout header;
  public final TextView profitUnitText;
  public final LinearLayout profitPanel;
  public final SwipeRefreshLayout swipeRefreshLayout;
  public final RecyclerView investmentPlanRecyclerView;
  public final LinearLayout profitGroup;
  public final ContentLoadingProgressBar progressBar;
  // variables
  private String headerText;
  private AssetSummary assetSummary;

  public FragmentVirtualAssetmentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // There are 21 slots, 0 to 20, and each cast below relies on that view type sitting at that
    // slot in the layout.
    final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
    this.footerLayout = (LinearLayout) bindings[9];
    this.footerLayout.setTag(null);
    this.assetsScrollView = (NestedScrollView) bindings[13];
    this.depositButton = (Button) bindings[7];
    this.depositButton.setTag(null);
    this.withdrawButton = (Button) bindings[8];
    this.withdrawButton.setTag(null);
    this.earningHistoryCurve = (EarningHistoryCurveView) bindings[19];
    this.header = (LinearLayout) bindings[14];
    this.headerBackground = (ImageView) bindings[11];
    this.investmentPlanRecyclerView = (RecyclerView) bindings[20];
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.headerTitle = (TextView) bindings[10];
    this.headerTitle.setTag(null);
    this.arrowIcon = (ImageView) bindings[4];
    this.arrowIcon.setTag(null);
    this.profitGroup = (LinearLayout) bindings[16];
    this.profitPanel = (LinearLayout) bindings[15];
    this.progressBar = (ContentLoadingProgressBar) bindings[18];
    this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[12];
    this.totalEarningsText = (TextView) bindings[6];
    this.totalEarningsText.setTag(null);
    this.yesterdayEarningsText = (TextView) bindings[3];
    this.yesterdayEarningsText.setTag(null);
    this.profitUnitText = (TextView) bindings[17];
    this.signText = (TextView) bindings[2];
    this.signText.setTag(null);
    this.totalMeansText = (TextView) bindings[5];
    this.totalMeansText.setTag(null);
    this.detailLayout = (LinearLayout) bindings[1];
    this.detailLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 is the full-refresh bit. It satisfies both the 0xa and 0xc gates, so one pass redraws
      // the asset views and the header title.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Variable id 3 maps to the asset summary and id 72 to the header text. Any other id returns
    // false, and a value of the wrong type fails its cast with ClassCastException.
    switch (variableId) {
      case 3:
        setAssetSummary((AssetSummary) variable);
        return true;
      case 72:
        setHeaderText((String) variable);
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
    SignedNumber assetSummarySummaryYesterdayEarnings = null;
    AssetSummary.Summary assetSummarySummary = null;
    SignedNumber assetSummarySummaryTotalEarnings = null;
    AssetSummary asset = assetSummary;
    String header = headerText;
    String assetSummarySummaryTotalEarningsString = null;
    String yesterdayEarningsSign;
    int assetEnableVisibility;
    boolean assetEnable;
    boolean assetNull;

        // Runs when the summary changed (0x2) or on a full refresh (0x8). A header-only change
        // (0x4) goes to the else branch, whose default values are never applied, because the view
        // update below uses the same gate.
        if ((dirtyFlags & 0xaL) != 0) {

                if (asset != null) {
                    // read asset.summary
                    assetSummarySummary = asset.getSummary();
                }
            // isEnable receives the asset even when it is null. Its result drives the footer and
            // arrow visibility, the enabled state of both buttons and whether the detail area is
            // clickable.
            assetEnable = AssetSummary.isEnable(asset);
            assetNull = asset == null;
        if ((dirtyFlags & 0xaL) != 0) {
        if(assetEnable) {
                dirtyFlags |= 0x200L;
        }
        else {
                dirtyFlags |= 0x100L;
        }
        }
        // with no asset the texts show a placeholder, otherwise bits 0x10, 0x40 and 0x400 load the values
        if ((dirtyFlags & 0xaL) != 0) {
        if(assetNull) {
                dirtyFlags = dirtyFlags | 0x20L | 0x80L | 0x800L;
        }
        else {
                dirtyFlags = dirtyFlags | 0x10L | 0x40L | 0x400L;
        }
        }
                // The sign is taken from yesterday's earnings whenever the summary exists,
                // independent of the bits below. It is null if the summary or its yesterday
                // earnings is missing.
                if (assetSummarySummary != null) {
                    // read asset.summary.yesterdayEarnings
                    assetSummarySummaryYesterdayEarnings = assetSummarySummary.getYesterdayEarnings();
                }
            assetEnableVisibility = assetEnable ? View.VISIBLE : View.GONE;
                if (assetSummarySummaryYesterdayEarnings != null) {
                    // read asset.summary.yesterdayEarnings.sign
                    yesterdayEarningsSign = assetSummarySummaryYesterdayEarnings.getSign();
                } else {
                    yesterdayEarningsSign = null;
                }
        } else {
            yesterdayEarningsSign = null;
            assetEnableVisibility = 0;
            assetEnable = false;
            assetSummarySummary = null;
            assetNull = false;
        }
        // Bit 0x10 is set only for a non-null asset. totalEarnings then goes through
        // SignedNumber.toString(), and the string stays null if the summary or the value is
        // missing.
        if ((dirtyFlags & 0x10L) != 0) {
                if (assetSummarySummary != null) {
                    // read asset.summary.totalEarnings
                    assetSummarySummaryTotalEarnings = assetSummarySummary.getTotalEarnings();
                }
                if (assetSummarySummaryTotalEarnings != null) {
                    // read asset.summary.totalEarnings.toString()
                    assetSummarySummaryTotalEarningsString = assetSummarySummaryTotalEarnings.toString();
                }
        }
        String assetSummarySummaryTotalMeansString;
        // Total means follows the same pattern under bit 0x400, falling back to null at each
        // missing link.
        if ((dirtyFlags & 0x400L) != 0) {
                SignedNumber assetSummarySummaryTotalMeans;
                if (assetSummarySummary != null) {
                    // read asset.summary.totalMeans
                    assetSummarySummaryTotalMeans = assetSummarySummary.getTotalMeans();
                } else {
                    assetSummarySummaryTotalMeans = null;
                }
                if (assetSummarySummaryTotalMeans != null) {
                    // read asset.summary.totalMeans.toString()
                    assetSummarySummaryTotalMeansString = assetSummarySummaryTotalMeans.toString();
                } else {
                    assetSummarySummaryTotalMeansString = null;
                }
        } else {
            assetSummarySummaryTotalMeansString = null;
        }
        // read asset.summary.yesterdayEarnings.money
        String assetSummarySummaryYesterdayEarningsMoney = (dirtyFlags & 0x40L) != 0 && assetSummarySummaryYesterdayEarnings != null
                ? assetSummarySummaryYesterdayEarnings.getMoney() : null;
        String totalMeansDisplay;
        String yesterdayEarningsDisplay;
        String totalEarningsDisplay;
        // Example: setAssetSummary(null) gives flags 0x2, assetNull is true, and each of the three
        // texts gets the zero_placeholder string. With a summary whose totalEarnings is set, the
        // flags gain 0x10, 0x40 and 0x400, and totalEarningsText shows that value's toString().
        if ((dirtyFlags & 0xaL) != 0) {
            totalEarningsDisplay = assetNull ? totalEarningsText.getResources().getString(R.string.zero_placeholder) : assetSummarySummaryTotalEarningsString;
            yesterdayEarningsDisplay = assetNull ? yesterdayEarningsText.getResources().getString(R.string.zero_placeholder) : assetSummarySummaryYesterdayEarningsMoney;
            totalMeansDisplay = assetNull ? totalMeansText.getResources().getString(R.string.zero_placeholder) : assetSummarySummaryTotalMeansString;
        } else {
            totalMeansDisplay = null;
            yesterdayEarningsDisplay = null;
            totalEarningsDisplay = null;
        }
        if ((dirtyFlags & 0xaL) != 0) {

      // The footer, arrow, both buttons and the detail area all follow the same assetEnable
      // result, so they become active or inactive together.
      this.footerLayout.setVisibility(assetEnableVisibility);
      this.depositButton.setEnabled(assetEnable);
      this.withdrawButton.setEnabled(assetEnable);
      this.arrowIcon.setVisibility(assetEnableVisibility);
            TextViewBindingAdapter.setText(this.totalEarningsText, totalEarningsDisplay);
            TextViewBindingAdapter.setText(this.yesterdayEarningsText, yesterdayEarningsDisplay);
            TextViewBindingAdapter.setText(this.signText, yesterdayEarningsSign);
            TextViewBindingAdapter.setText(this.totalMeansText, totalMeansDisplay);
      this.detailLayout.setClickable(assetEnable);
    }
        // The header title updates only on its own bit or a full refresh, so setAssetSummary never
        // rewrites it.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.headerTitle, header);
        }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /**
   * Throws RuntimeException unless the root view carries this layout's tag.
   */
  public static FragmentVirtualAssetmentBinding bind(View theView, DataBindingComponent bindingComponent) {
    if (!"layout/fragment_virtual_assetment_0".equals(theView.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + theView.getTag());
    }
    return new FragmentVirtualAssetmentBinding(bindingComponent, theView);
  }
  public static FragmentVirtualAssetmentBinding bind(View theView) {
    return bind(theView, DataBindingUtil.getDefaultComponent());
  }

  public void setAssetSummary(AssetSummary assetSummary) {
    this.assetSummary = assetSummary;
    synchronized(this) {
      // Bit 0x2 is ORed in, so a pending header change or full refresh stays set.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  public void setHeaderText(String headerText) {
    this.headerText = headerText;
    synchronized(this) {
      // Bit 0x4 reaches only the header title; the asset views are not recomputed.
      mDirtyFlags |= 0x4L;
    }
    // Notifies callbacks with id 72, the same id that setVariable maps to this setter.
    notifyPropertyChanged(72);
    super.requestRebind();
  }
}
