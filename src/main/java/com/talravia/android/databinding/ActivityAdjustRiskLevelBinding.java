/*
 * Binds the adjust-risk-level screen to a single RiskLevel value. setRiskLevel or setVariable
 * stores the value and marks bit 0x1 dirty, and invalidateAll marks bit 0x2. executeBindings later
 * copies the risk level, income and user risk type strings into three text views. A null RiskLevel
 * hides the submit button and the scroll view with View.GONE and clears the texts, while a
 * non-null one shows them. The dirty bits are the only state shared between the setters and
 * executeBindings, and they are read and written under the object's lock, so a value set while a
 * pass runs is kept for the next pass.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.talravia.android.R;
import com.talravia.android.services.retrofit.model.RiskLevel;

public class ActivityAdjustRiskLevelBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to slots 7 to 13 of the bindings array for views reached only by id; slots 0
     * to 6 hold the views whose tags are cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.base_icon_back, 7);
        sViewsWithIds.put(R.id.base_title, 8);
        sViewsWithIds.put(R.id.my_futitle, 9);
        sViewsWithIds.put(R.id.progressBar, 10);
        sViewsWithIds.put(R.id.seekbar, 11);
        sViewsWithIds.put(R.id.rvAllocations, 12);
        sViewsWithIds.put(R.id.btnVirtualInvest, 13);
    }
    public final android.widget.ImageView backIcon;
    public final android.widget.TextView titleText;
    public final android.widget.Button submitButton;
    public final android.widget.Button virtualInvestButton;
    private final android.widget.LinearLayout mboundView0;
    private final android.support.v4.widget.NestedScrollView mboundView1;
    private final android.widget.LinearLayout mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    public final android.widget.TextView myFuTitle;
    public final android.support.v4.widget.ContentLoadingProgressBar progressBar;
    public final android.support.v7.widget.RecyclerView rvAllocations;
    public final android.widget.SeekBar seekbar;
    private com.talravia.android.services.retrofit.model.RiskLevel mRiskLevel;

    /**
     * Starts with all bits set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll replaces the value with 0x2.
     */
    private long dirtyFlags = -1;

    public ActivityAdjustRiskLevelBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0
            );
        // Fourteen slots, indexes 0 to 13, matching the highest slot in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.backIcon = (android.widget.ImageView) bindings[7];
        this.titleText = (android.widget.TextView) bindings[8];
        this.submitButton = (android.widget.Button) bindings[6];
        this.submitButton.setTag(null);
        this.virtualInvestButton = (android.widget.Button) bindings[13];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.v4.widget.NestedScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.myFuTitle = (android.widget.TextView) bindings[9];
        this.progressBar = (android.support.v4.widget.ContentLoadingProgressBar) bindings[10];
        this.rvAllocations = (android.support.v7.widget.RecyclerView) bindings[12];
        this.seekbar = (android.widget.SeekBar) bindings[11];
        setRootTag(root);
        // Queues the first binding pass; with no RiskLevel set yet, that pass hides the submit
        // button and scroll view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending 0x1 bit is dropped; 0x2 still falls
                // inside the 0x3 mask that executeBindings tests, so every bound view is
                // refreshed.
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
     * Stores the value before taking the lock. The 0x1 bit makes the next executeBindings redo
     * every bound view, since all of them depend on this one variable. Passing null is allowed and
     * hides the content.
     */
    public void setRiskLevel(RiskLevel RiskLevel) {
        this.mRiskLevel = RiskLevel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Uses the same id 55 that setVariable matches, so both paths report the same property.
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 55 :
                // A value for id 55 that is not a RiskLevel throws ClassCastException; any other
                // id returns false so the caller knows it was not handled.
                setRiskLevel((RiskLevel) variable);
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot-and-clear under the lock: setters that run during the rest of this method
            // set fresh bits that trigger another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String riskLevelValueRiskLevel = null;
        // Read once into a local so one pass uses a single RiskLevel even if setRiskLevel replaces
        // the field meanwhile.
        com.talravia.android.services.retrofit.model.RiskLevel riskLevel = mRiskLevel;
        java.lang.String riskLevelValueUserRiskType = null;
        int riskLevelNullViewGONEViewVISIBLE = 0;
        java.lang.String riskLevelValueIncome = null;
        boolean riskLevelNull = false;

        if ((dirtyFlags & 0x3L) != 0) {


                // read riskLevel == null ? View.GONE : View.VISIBLE
                riskLevelNull = (riskLevel) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(riskLevelNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // When riskLevel is null the three strings stay null, so setText clears the text
                // views rather than keeping old values.
                if (riskLevel != null) {
                    // read riskLevel.userRiskType
                    riskLevelValueUserRiskType = riskLevel.getUserRiskType();
                    // read riskLevel.riskLevel
                    riskLevelValueRiskLevel = riskLevel.getRiskLevel();
                    // read riskLevel.income
                    riskLevelValueIncome = riskLevel.getIncome();
                }


                    // read riskLevel == null ? View.GONE : View.VISIBLE
                    riskLevelNullViewGONEViewVISIBLE = ((riskLevelNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // For example, setRiskLevel(null) leaves flags at 0x1; 0x1 & 0x3 is nonzero, so both
        // containers get View.GONE and all three texts are set to null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.submitButton.setVisibility(riskLevelNullViewGONEViewVISIBLE);
            this.mboundView1.setVisibility(riskLevelNullViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView3, riskLevelValueRiskLevel);
            TextViewBindingAdapter.setText(this.mboundView4, riskLevelValueIncome);
            TextViewBindingAdapter.setText(this.mboundView5, riskLevelValueUserRiskType);
        }
    }

    public static ActivityAdjustRiskLevelBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag; any other view, including one with no tag,
        // throws before the constructor runs.
        if (!"layout/activity_adjust_risk_level_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAdjustRiskLevelBinding(bindingComponent, view);
    }

}
