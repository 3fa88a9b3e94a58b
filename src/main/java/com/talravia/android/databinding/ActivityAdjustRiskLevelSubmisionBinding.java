/*
 * Binds a RiskLevel to a layout that shows a progress bar while no risk level is set, and a
 * content block with the risk level and income texts once one is set. The constructor locates the
 * views through mapBindings and calls invalidateAll, which schedules a first pass; setRiskLevel
 * stores the value and schedules another. Both write bits into mDirtyFlags under the object lock.
 * executeBindings takes and clears those bits, then applies visibility and text only when bit 0x1
 * (value changed) or 0x2 (full refresh) is present. A RecyclerView found by id is exposed for
 * outside code and is not bound here.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.services.retrofit.model.RiskLevel;

public class ActivityAdjustRiskLevelSubmisionBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
  /**
   * There are no included layouts, and the only view looked up by id is the trade record list,
   * which goes into binding slot 5.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rvTradeRecord, 5);
  }
  // views
  public final RecyclerView tradeRecordList;
  private final LinearLayout rootLayout;
  private final LinearLayout contentLayout;
  private final TextView riskLevelText;
  private final TextView incomeText;
  public final ContentLoadingProgressBar progressBar;
  // variables
  private RiskLevel riskLevel;

  public ActivityAdjustRiskLevelSubmisionBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Collects the root and its views into six slots, 0 to 5. Slots 0 to 4 are found by tag and
    // slot 5 by the id registered above, so each cast below depends on the layout putting that
    // view type at that slot.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.contentLayout = (LinearLayout) bindings[2];
    this.contentLayout.setTag(null);
    this.riskLevelText = (TextView) bindings[3];
    this.riskLevelText.setTag(null);
    this.incomeText = (TextView) bindings[4];
    this.incomeText.setTag(null);
    this.progressBar = (ContentLoadingProgressBar) bindings[1];
    this.progressBar.setTag(null);
    this.tradeRecordList = (RecyclerView) bindings[5];
    setRootTag(root);
    // Sets bit 0x2 and requests a rebind, so the initial state (progress bar visible, content
    // hidden) is drawn even before setRiskLevel is called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This replaces the flags rather than ORing into them. 0x2 alone is enough for
      // executeBindings to re-apply everything, because its only gate is the 0x3 mask.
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
    synchronized(this) {
      // Takes and clears the flags in one locked step. A setter that runs during this pass sets
      // fresh bits, and the rebind it requests picks them up.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int progressBarVisibility = 0;
    String riskLevelEnum = null;
    String IncomeEnum = null;
    RiskLevel riskLevel = this.riskLevel;
    int contentLayoutVisibility = 0;

        // Example: after setRiskLevel(r) with r non-null, the flags are 0x1, so this block runs.
        // The texts come from r.getRiskLevel() and r.getIncome(), the progress bar becomes GONE
        // and the content becomes VISIBLE. With r null, both texts stay null and the two
        // visibilities swap.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean riskLevelNull = riskLevel == null;
            boolean riskLevelNotNull = riskLevel != null;
            if ((dirtyFlags & 0x3L) != 0) {
                if (riskLevelNull) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (riskLevelNotNull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

                if (riskLevel != null) {
                    // read riskLevel.riskLevel
                    riskLevelEnum = riskLevel.getRiskLevel();
                    // read riskLevel.income
                    IncomeEnum = riskLevel.getIncome();
                }

            // the progress bar shows until a risk level is set, the content after
            progressBarVisibility = riskLevelNotNull ? View.GONE : View.VISIBLE;
            contentLayoutVisibility = riskLevelNull ? View.GONE : View.VISIBLE;
        }
        // Views are touched only when one of the two relevant bits was set; a pass without them
        // leaves the screen as it is.
        if ((dirtyFlags & 0x3L) != 0) {

      this.contentLayout.setVisibility(contentLayoutVisibility);
            TextViewBindingAdapter.setText(this.riskLevelText, riskLevelEnum);
            TextViewBindingAdapter.setText(this.incomeText, IncomeEnum);
      this.progressBar.setVisibility(progressBarVisibility);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /**
   * Accepts only a root whose tag is this layout's root tag. Any other view, including one with a
   * null tag, throws RuntimeException before a binding is built.
   */
  public static ActivityAdjustRiskLevelSubmisionBinding bind(View theView, DataBindingComponent bindingComponent) {
    if (!"layout/activity_adjust_risk_level_submision_0".equals(theView.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + theView.getTag());
    }
    return new ActivityAdjustRiskLevelSubmisionBinding(bindingComponent, theView);
  }

  public void setRiskLevel(RiskLevel riskLevel) {
    this.riskLevel = riskLevel;
    synchronized(this) {
      // Bit 0x1 marks the value as changed, and ORing it in keeps a pending 0x2 full refresh
      // intact.
      mDirtyFlags |= 0x1L;
    }
    // Tells registered property callbacks about change id 55 before the rebind is scheduled.
    notifyPropertyChanged(55);
    super.requestRebind();
  }
}
