/*
 * Binds an AssetSummary to a small header whose single text shows the summary's total earnings.
 * The binding is created either by inflating the header layout through DataBindingUtil or by bind
 * on an existing root. Either way, the constructor finds the root and the text view by tag and
 * schedules a first pass. setAssetSummary, or setVariable with id 2, marks bit 0x1 and
 * invalidateAll marks 0x2, and executeBindings rewrites the text when either bit is set.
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

public class HeaderDailyEarningsBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
  /**
   * No views are looked up by id; both slots, the root and the earnings text, are found by tag.
   */
  private static final SparseIntArray sViewsWithIds = null;
  // views
  private final LinearLayout rootLayout;
  private final TextView totalEarningsText;
  // variables
  private AssetSummary assetSummary;

  public HeaderDailyEarningsBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.totalEarningsText = (TextView) bindings[1];
    this.totalEarningsText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 alone is enough to redo the text, since executeBindings gates on the 0x3 mask.
      mDirtyFlags = 0x2L;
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
  protected void executeBindings() {
    long dirtyFlags = 0;
    String totalEarnings = null;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

        final AssetSummary value = assetSummary;

        // Example: with a summary whose totalEarnings is set, the text shows that value's
        // toString(). If the asset, its summary or the total earnings is null, the text is set to
        // null rather than keeping the old value.
        if ((dirtyFlags & 0x3L) != 0) {

                AssetSummary.Summary summary;
                if (value != null) {
                    // read asset.summary
                    summary = value.getSummary();
                } else {
                    summary = null;
                }

                SignedNumber totalEarnings1;
                if (summary != null) {
                    // read asset.summary.totalEarnings
                    totalEarnings1 = summary.getTotalEarnings();
                } else {
                    totalEarnings1 = null;
                }

                if (totalEarnings1 != null) {
                    totalEarnings = totalEarnings1.toString();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.totalEarningsText, totalEarnings);
    }
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only id 2 is accepted. Other ids return false, and a value that is not an AssetSummary fails
    // the cast with ClassCastException.
    if (variableId == 2) {
      setAssetSummary((AssetSummary) variable);
      return true;
    }
    return false;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  public static HeaderDailyEarningsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static HeaderDailyEarningsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates the header layout and creates its binding, and the cast assumes
    // that binding is this class.
    return (HeaderDailyEarningsBinding) DataBindingUtil.inflate(inflater, R.layout.header_daily_earnings, root, attachToRoot, bindingComponent);
  }
  public static HeaderDailyEarningsBinding bind(View theView, DataBindingComponent bindingComponent) {
    // Throws RuntimeException unless the root view carries this layout's tag.
    if (!"layout/header_daily_earnings_0".equals(theView.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + theView.getTag());
    }
    return new HeaderDailyEarningsBinding(bindingComponent, theView);
  }

  public void setAssetSummary(AssetSummary assetSummary) {
    this.assetSummary = assetSummary;
    synchronized(this) {
      // ORs in bit 0x1, so a pending full refresh is not lost.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
}
