/*
 * Binds a VirtualAccountResponse.Asset to a layout showing a balance text and a market value text,
 * inside a content block that stays hidden until an asset is set. setAsset marks bit 0x1 and
 * invalidateAll marks bit 0x2. executeBindings does its work when either bit is set: it reads the
 * asset's summary for the balance and total means and writes each value's toString() into its
 * text. Buttons, icons, the trade record row and the progress bar are found by id and exposed for
 * outside code without being bound here.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.services.retrofit.model.SignedNumber;
import com.talravia.android.services.retrofit.model.response.VirtualAccountResponse;

public class FragmentVirtualAssetsManageBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Seven unbound views are found by id in slots 4 to 10. Slots 0 to 3 hold the root and the
    // tagged views that executeBindings writes.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.progressBar, 4);
    sViewsWithIds.put(R.id.ivBalanceIcon, 5);
    sViewsWithIds.put(R.id.ivMarketValueIcon, 6);
    sViewsWithIds.put(R.id.tradeRecord, 7);
    sViewsWithIds.put(R.id.ivRecordIcon, 8);
    sViewsWithIds.put(R.id.btnDeposit, 9);
    sViewsWithIds.put(R.id.btnWithdraw, 10);
  }
  // views
  public final Button depositButton;
  private final TextView balanceText;
  public final ImageView marketValueIcon;
  private final LinearLayout contentLayout;
  private final TextView marketValueText;
  public final Button withdrawButton;
  public final RelativeLayout tradeRecordLayout;
  public final ImageView balanceIcon;
  public final ImageView recordIcon;
  public final ContentLoadingProgressBar progressBar;
  private final FrameLayout rootLayout;
  // variables
  private VirtualAccountResponse.Asset asset;

  public FragmentVirtualAssetsManageBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // There are 11 slots, 0 to 10, and each cast relies on that view type sitting at that slot in
    // the layout.
    final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
    this.depositButton = (Button) bindings[9];
    this.withdrawButton = (Button) bindings[10];
    this.balanceIcon = (ImageView) bindings[5];
    this.marketValueIcon = (ImageView) bindings[6];
    this.recordIcon = (ImageView) bindings[8];
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.contentLayout = (LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
    this.balanceText = (TextView) bindings[2];
    this.balanceText.setTag(null);
    this.marketValueText = (TextView) bindings[3];
    this.marketValueText.setTag(null);
    this.progressBar = (ContentLoadingProgressBar) bindings[4];
    this.tradeRecordLayout = (RelativeLayout) bindings[7];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 alone re-applies everything, because executeBindings gates all its work on the 0x3
      // mask.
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
    // This starts as null and is assigned only when a balance exists, so a missing asset, summary
    // or balance clears the balance text.
    String assetSummaryBalanceEnum = null;
    synchronized(this) {
      // Takes and resets the flags under the lock, so a setAsset that arrives during this pass is
      // kept for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    VirtualAccountResponse.Asset asset = this.asset;
    int contentLayoutVisibility;
    String assetSummaryTotalMeansEnum;

        // Example: setAsset(null) sets 0x1, the content layout goes GONE and both texts are set to
        // null. setAsset(a), where a's summary has a balance and a total means, makes the content
        // VISIBLE and shows the toString() of each value.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean assetNull = asset == null;
            if ((dirtyFlags & 0x3L) != 0) {
                if (assetNull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

                VirtualAccountResponse.Summary summary;
                if (asset != null) {
                    // read asset.summary
                    summary = asset.getSummary();
                } else {
                    summary = null;
                }

            // the content is hidden until an asset is set
            contentLayoutVisibility = assetNull ? View.GONE : View.VISIBLE;

                SignedNumber totalMeans;
                SignedNumber balance;
                if (summary != null) {
                    // read asset.summary.totalMeans
                    totalMeans = summary.getTotalMeans();
                    // read asset.summary.balance
                    balance = summary.getBalance();
                } else {
                    balance = null;
                    totalMeans = null;
                }
            // A summary with only one of the two values fills that text and sets the other to
            // null.
            assetSummaryTotalMeansEnum = totalMeans != null ? totalMeans.toString() : null;
                if (balance != null) {
                    assetSummaryBalanceEnum = balance.toString();
                }
        } else {
            // These are defaults for a pass with neither bit set. They are not applied, since the
            // view update uses the same 0x3 gate.
            contentLayoutVisibility = 0;
            assetSummaryTotalMeansEnum = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

      this.contentLayout.setVisibility(contentLayoutVisibility);
            TextViewBindingAdapter.setText(this.balanceText, assetSummaryBalanceEnum);
            TextViewBindingAdapter.setText(this.marketValueText, assetSummaryTotalMeansEnum);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /**
   * Throws RuntimeException unless the root view carries this layout's tag.
   */
  public static FragmentVirtualAssetsManageBinding bind(View theView, DataBindingComponent bindingComponent) {
    if (!"layout/fragment_virtual_assets_manage_0".equals(theView.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + theView.getTag());
    }
    return new FragmentVirtualAssetsManageBinding(bindingComponent, theView);
  }
  public static FragmentVirtualAssetsManageBinding bind(View theView) {
    return bind(theView, DataBindingUtil.getDefaultComponent());
  }

  public void setAsset(VirtualAccountResponse.Asset asset) {
    this.asset = asset;
    synchronized(this) {
      // ORing keeps a pending full refresh (0x2) set alongside the asset change bit.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
}
