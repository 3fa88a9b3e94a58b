/*
 * Binds the asset-allocation result screen. It finds the layout's views once, then copies a
 * ResultSummary and an expanded flag into texts, bar weights and visibilities. Each setter stores
 * its value, sets one bit in mDirtyFlags under the object's lock and requests a rebind.
 * executeBindings later takes and clears those bits in one locked step and refreshes only the
 * views whose mask matches. Mask 5 covers the summary views and mask 6 the two amount layouts;
 * both include the invalidate bit 0x4, so invalidateAll refreshes everything. setVariable sends
 * the generic ids 4 and 33 to the same two setters.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.ui.binding.AssetBindingAdapters;
import com.talravia.android.ui.riskevaluation.AssetsConfigResultActivity;

public class AssetsConfigResultActivityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the views that are looked up by id to their slots, 18 to 27. Slots 0 to 17 are found
     * through layout tags, and the constructor clears each of those tags once the view is mapped.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btnSubmit;
    public final Button btnVirtualInvest;
    public final RelativeLayout flowGroup;
    public final ImageView ivRiskIcon;
    public final ImageView biaoxianImage;
    public final ImageView fenxianImage;
    public final ImageView guandianImage;
    private final LinearLayout topLayout;
    private final LinearLayout summaryLayout;
    private final TextView mobilityContentText;
    private final TextView incomeValueText;
    private final TextView fixedAmountValueText;
    private final TextView floatingAmountValueText;
    private final View fixedAmountBar;
    private final View floatingAmountBar;
    private final LinearLayout fixedAmountLayout;
    private final LinearLayout floatingAmountLayout;
    private final LinearLayout bottomLayout;
    private final TextView viewpointContentText;
    private final TextView riskPreferenceContentText;
    private final TextView expressionContentText;
    public final Button modifyConfirm;
    public final RelativeLayout relKandian;
    public final RecyclerView rvAllocations;
    public final TextView expressionTitleText;
    public final TextView viewpointTitleText;
    public final TextView mobilityTitleText;
    public final TextView riskPreferenceTitleText;
    private AssetsConfigResultActivity.ResultSummary resultData;
    private boolean expanded;
    // bit 0: resultData, bit 1: expanded, bit 2: invalidate all
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.rel_kandian, 18);
        sViewsWithIds.put(R.id.vi_guandian, 19);
        sViewsWithIds.put(R.id.iv_fengxian, 20);
        sViewsWithIds.put(R.id.vi_biaoxian, 21);
        sViewsWithIds.put(R.id.flow_group, 22);
        sViewsWithIds.put(R.id.vi_fenxian, 23);
        sViewsWithIds.put(R.id.rvAllocations, 24);
        sViewsWithIds.put(R.id.btnVirtualInvest, 25);
        sViewsWithIds.put(R.id.btnSubmit, 26);
        sViewsWithIds.put(R.id.modifyConfirm, 27);
    }

    public AssetsConfigResultActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Allocates 28 slots, one per indexed view. Each cast below relies on its slot holding the
        // view type the layout places at that index, so moving a view to another index in the
        // layout leads to a ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.btnSubmit = (Button) bindings[26];
        this.btnVirtualInvest = (Button) bindings[25];
        this.flowGroup = (RelativeLayout) bindings[22];
        this.ivRiskIcon = (ImageView) bindings[20];
        this.topLayout = (LinearLayout) bindings[0];
        this.topLayout.setTag(null);
        this.summaryLayout = (LinearLayout) bindings[1];
        this.summaryLayout.setTag(null);
        this.mobilityContentText = (TextView) bindings[10];
        this.mobilityContentText.setTag(null);
        this.incomeValueText = (TextView) bindings[11];
        this.incomeValueText.setTag(null);
        this.fixedAmountValueText = (TextView) bindings[12];
        this.fixedAmountValueText.setTag(null);
        this.floatingAmountValueText = (TextView) bindings[13];
        this.floatingAmountValueText.setTag(null);
        this.fixedAmountBar = (View) bindings[14];
        this.fixedAmountBar.setTag(null);
        this.floatingAmountBar = (View) bindings[15];
        this.floatingAmountBar.setTag(null);
        this.fixedAmountLayout = (LinearLayout) bindings[16];
        this.fixedAmountLayout.setTag(null);
        this.floatingAmountLayout = (LinearLayout) bindings[17];
        this.floatingAmountLayout.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[2];
        this.bottomLayout.setTag(null);
        this.viewpointContentText = (TextView) bindings[4];
        this.viewpointContentText.setTag(null);
        this.riskPreferenceContentText = (TextView) bindings[6];
        this.riskPreferenceContentText.setTag(null);
        this.expressionContentText = (TextView) bindings[8];
        this.expressionContentText.setTag(null);
        this.modifyConfirm = (Button) bindings[27];
        this.relKandian = (RelativeLayout) bindings[18];
        this.rvAllocations = (RecyclerView) bindings[24];
        this.expressionTitleText = (TextView) bindings[7];
        this.expressionTitleText.setTag(null);
        this.viewpointTitleText = (TextView) bindings[3];
        this.viewpointTitleText.setTag(null);
        this.mobilityTitleText = (TextView) bindings[9];
        this.mobilityTitleText.setTag(null);
        this.riskPreferenceTitleText = (TextView) bindings[5];
        this.riskPreferenceTitleText.setTag(null);
        this.biaoxianImage = (ImageView) bindings[21];
        this.fenxianImage = (ImageView) bindings[23];
        this.guandianImage = (ImageView) bindings[19];
        // invalidateAll replaces the initial all-ones flags with just the invalidate bit and
        // schedules the first pass, so every bound view gets filled even if no setter is ever
        // called.
        setRootTag(root);
        invalidateAll();
    }

    public static AssetsConfigResultActivityBinding bind(View view, DataBindingComponent component) {
        // Rejects any root whose tag is not this layout's marker string. A null tag is rejected
        // too, because equals is called on the literal.
        if (!"layout/activity_assets_config_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AssetsConfigResultActivityBinding(component, view);
    }

    /**
     * Bit 0x1 puts the summary views (mask 5) into the next pass but leaves the amount layouts'
     * visibility alone. Property id 4 is the same id that setVariable accepts.
     */
    public void setResultData(AssetsConfigResultActivity.ResultSummary resultData) {
        this.resultData = resultData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Bit 0x2 falls only in mask 6, so this refreshes the two amount layouts and nothing else.
     * Property id 33 matches setVariable.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step. A setter that runs during this pass sets
        // a fresh bit and triggers another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String assentsRateStr = null;
        String floatingAmountStr = null;
        String incomeStr = null;
        String mobilityTitle = null;
        String mobilityContent = null;
        String viewpointTitle = null;
        String viewpointContent = null;
        String riskPreferenceTitle = null;
        String riskPreferenceContent = null;
        String expressionTitle = null;
        String expressionContent = null;
        // Locals keep their defaults (null, 0) when their mask is not dirty. Each one is written
        // to a view only under the same mask it is computed under, so a default never reaches an
        // untouched group.
        int fixedAmountLayoutVisibility = 0;
        float fixedAmountBarWeight = 0;
        float floatingAmountBarWeight = 0;
        AssetsConfigResultActivity.ResultSummary resultData = this.resultData;
        int floatingAmountLayoutVisibility = 0;
        boolean expanded = this.expanded;
        // Mask 5 means the summary changed or everything was invalidated. A null summary or a null
        // TitledText leaves its strings null and both weights at 0, so both amount texts read 0%.
        if ((dirtyFlags & 5) != 0) {
            AssetsConfigResultActivity.TitledText riskPreference = null;
            AssetsConfigResultActivity.TitledText expression = null;
            AssetsConfigResultActivity.TitledText viewpoint = null;
            AssetsConfigResultActivity.TitledText mobility = null;
            if (resultData != null) {
                incomeStr = resultData.income;
                mobility = resultData.mobility;
                viewpoint = resultData.viewpoint;
                expression = resultData.expression;
                floatingAmountBarWeight = resultData.floatingAmount;
                riskPreference = resultData.riskPreference;
                fixedAmountBarWeight = resultData.fixedAmount;
            }
            if (mobility != null) {
                mobilityTitle = mobility.name;
                mobilityContent = mobility.content;
            }
            if (viewpoint != null) {
                viewpointTitle = viewpoint.name;
                viewpointContent = viewpoint.content;
            }
            if (expression != null) {
                expressionTitle = expression.name;
                expressionContent = expression.content;
            }
            // Truncates toward zero for display while the bars keep the float weight. For example,
            // a floatingAmount of 37.8 shows as 37% but gives the bar a weight of 37.8.
            int floatingAmountInt = (int) floatingAmountBarWeight;
            int fixedAmountInt = (int) fixedAmountBarWeight;
            if (riskPreference != null) {
                riskPreferenceTitle = riskPreference.name;
                riskPreferenceContent = riskPreference.content;
            }
            // Titles pass through the padding format resources even when the name is null, so each
            // title view receives the formatted string rather than null.
            viewpointTitle = viewpointTitleText.getResources().getString(R.string.txt_padding_three, viewpointTitle);
            expressionTitle = expressionTitleText.getResources().getString(R.string.txt_padding_three, expressionTitle);
            floatingAmountStr = String.valueOf(floatingAmountInt);
            assentsRateStr = String.valueOf(fixedAmountInt);
            riskPreferenceTitle = riskPreferenceTitleText.getResources().getString(R.string.txt_padding_one, riskPreferenceTitle);
            floatingAmountStr = floatingAmountStr + "%";
            assentsRateStr = assentsRateStr + "%";
        }
        // Mask 6 means expanded changed or everything was invalidated. The two amount layouts are
        // mutually exclusive: expanded shows the floating layout and hides the fixed one, and
        // collapsed does the reverse.
        if ((dirtyFlags & 6) != 0) {
            if ((dirtyFlags & 6) != 0) {
                if (expanded) {
                    dirtyFlags |= 0x10;
                    dirtyFlags |= 0x40;
                } else {
                    dirtyFlags |= 0x8;
                    dirtyFlags |= 0x20;
                }
            }
            fixedAmountLayoutVisibility = expanded ? View.GONE : View.VISIBLE;
            floatingAmountLayoutVisibility = expanded ? View.VISIBLE : View.GONE;
        }
        // Writes every summary view together, so any change to the summary refreshes all of them,
        // including both bars' layout weights through AssetBindingAdapters.
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.mobilityContentText, mobilityContent);
            TextViewBindingAdapter.setText(this.incomeValueText, incomeStr);
            TextViewBindingAdapter.setText(this.fixedAmountValueText, assentsRateStr);
            TextViewBindingAdapter.setText(this.floatingAmountValueText, floatingAmountStr);
            AssetBindingAdapters.setLayoutWeight(this.fixedAmountBar, fixedAmountBarWeight);
            AssetBindingAdapters.setLayoutWeight(this.floatingAmountBar, floatingAmountBarWeight);
            TextViewBindingAdapter.setText(this.viewpointContentText, viewpointContent);
            TextViewBindingAdapter.setText(this.riskPreferenceContentText, riskPreferenceContent);
            TextViewBindingAdapter.setText(this.expressionContentText, expressionContent);
            TextViewBindingAdapter.setText(this.expressionTitleText, expressionTitle);
            TextViewBindingAdapter.setText(this.viewpointTitleText, viewpointTitle);
            TextViewBindingAdapter.setText(this.mobilityTitleText, mobilityTitle);
            TextViewBindingAdapter.setText(this.riskPreferenceTitleText, riskPreferenceTitle);
        }
        if ((dirtyFlags & 6) != 0) {
            this.fixedAmountLayout.setVisibility(fixedAmountLayoutVisibility);
            this.floatingAmountLayout.setVisibility(floatingAmountLayoutVisibility);
        }
    }

    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs. The invalidate bit alone is enough because masks 5 and 6
        // both contain it.
        synchronized (this) {
            mDirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 4:
                setResultData((AssetsConfigResultActivity.ResultSummary) variable);
                return true;
            case 33:
                setExpanded((Boolean) variable);
                return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
