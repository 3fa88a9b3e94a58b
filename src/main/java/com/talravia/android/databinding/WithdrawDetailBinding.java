/*
 * Binds a withdrawal Process made of three steps to a three-step timeline: each step shows its
 * status text, time and other details, and its accomplish flag picks a checked or unchecked icon
 * and the color color_7f7dff or color_c8. setProcess(), called directly or through setVariable()
 * with id 50, stores the object, marks bit 0x1 and requests a rebind. executeBindings() reads
 * getStep1() to getStep3() once, derives every text, color, drawable and visibility, and writes
 * all views in one block under mask 0x3. A null process hides the timeline with INVISIBLE and
 * leaves every step at its defaults.
 */
package com.talravia.android.databinding;

import android.view.View;

import com.talravia.android.R;

public class WithdrawDetailBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the progress bar is mapped by id, to slot 18; slots 0 to 17 are the tagged views
        // this class writes.
        sViewsWithIds.put(R.id.progressBar, 18);
    }
    // views
    public final android.view.View divider;
    /**
     * Public, while the other step views are private; its drawable is default_checked or
     * default_unchecked depending on step 1's flag.
     */
    public final android.widget.ImageView step1Icon;
    private final android.widget.TextView step2Status;
    private final android.widget.TextView step2Explain;
    private final android.widget.TextView step2Time;
    private final android.widget.ImageView step3Icon;
    private final android.widget.TextView step3Status;
    private final android.widget.TextView step3Amount;
    private final android.widget.TextView step3Charge;
    private final android.widget.TextView step3Time;
    private final android.widget.TextView step1Status;
    private final android.widget.TextView step1Name;
    private final android.widget.TextView step1Share;
    private final android.widget.TextView step1Time;
    private final android.widget.ImageView step2Icon;
    /**
     * INVISIBLE when process is null and VISIBLE otherwise, so the space it takes stays reserved.
     */
    private final android.widget.LinearLayout processLayout;
    /**
     * Exposed for callers; executeBindings() never touches it.
     */
    public final android.support.v4.widget.ContentLoadingProgressBar progressBar;
    private final android.widget.LinearLayout rootLayout;
    /**
     * Its background color follows step 2's accomplish flag, not step 3's.
     */
    private final android.view.View step2Line;
    // variables
    private com.talravia.android.services.retrofit.model.response.WithdrawDetailResponse.Process process;

    public WithdrawDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot indices follow the timeline: 2 to 7 are step 1 plus the divider, 8 to 12 are step 2
        // plus step2Line, 13 to 17 are step 3; 0 is the root and 1 processLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, includedLayouts, sViewsWithIds);
        this.divider = (android.view.View) bindings[3];
        this.divider.setTag(null);
        this.step1Icon = (android.widget.ImageView) bindings[2];
        this.step1Icon.setTag(null);
        this.step2Status = (android.widget.TextView) bindings[10];
        this.step2Status.setTag(null);
        this.step2Explain = (android.widget.TextView) bindings[11];
        this.step2Explain.setTag(null);
        this.step2Time = (android.widget.TextView) bindings[12];
        this.step2Time.setTag(null);
        this.step3Icon = (android.widget.ImageView) bindings[13];
        this.step3Icon.setTag(null);
        this.step3Status = (android.widget.TextView) bindings[14];
        this.step3Status.setTag(null);
        this.step3Amount = (android.widget.TextView) bindings[15];
        this.step3Amount.setTag(null);
        this.step3Charge = (android.widget.TextView) bindings[16];
        this.step3Charge.setTag(null);
        this.step3Time = (android.widget.TextView) bindings[17];
        this.step3Time.setTag(null);
        this.step1Status = (android.widget.TextView) bindings[4];
        this.step1Status.setTag(null);
        this.step1Name = (android.widget.TextView) bindings[5];
        this.step1Name.setTag(null);
        this.step1Share = (android.widget.TextView) bindings[6];
        this.step1Share.setTag(null);
        this.step1Time = (android.widget.TextView) bindings[7];
        this.step1Time.setTag(null);
        this.step2Icon = (android.widget.ImageView) bindings[8];
        this.step2Icon.setTag(null);
        this.processLayout = (android.widget.LinearLayout) bindings[1];
        this.processLayout.setTag(null);
        // Unlike the views written in executeBindings(), the progress bar's tag is not cleared.
        this.progressBar = (android.support.v4.widget.ContentLoadingProgressBar) bindings[18];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.step2Line = (android.view.View) bindings[9];
        this.step2Line.setTag(null);
        setRootTag(root);
        // Called last, after every view field is assigned, because the pass it schedules writes
        // those fields.
        invalidateAll();
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll() narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the everything bit. With process's 0x1 it forms the 0x3 mask that guards
                // all the work in executeBindings().
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true between a setProcess() or invalidateAll() and the executeBindings() pass that
     * clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * The reference is kept as given and read only in executeBindings(), so later changes made to
     * the same object appear only after another setProcess() or invalidateAll().
     */
    public void setProcess(com.talravia.android.services.retrofit.model.response.WithdrawDetailResponse.Process Process) {
        this.process = Process;
        synchronized(this) {
            // Any call marks 0x1, even with the same or a null Process. The next executeBindings() pass then
            // rewrites every step view, because they all share the 0x3 mask.
            mDirtyFlags |= 0x1L;
        }
        // Id 50 is also the id setVariable() accepts for this variable.
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    /**
     * Only id 50 is handled: the value is cast to Process, so a non-null object of another type
     * throws ClassCastException, while null is accepted and hides the timeline. Any other id
     * returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 50 :
                setProcess((com.talravia.android.services.retrofit.model.response.WithdrawDetailResponse.Process) variable);
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the bits are taken and cleared under the lock, a setProcess() that runs
            // after this point keeps its bit for the next pass.
            mDirtyFlags = 0;
        }
        // Holds process.getStep3(); step31 holds getStep2() and step32 holds getStep1().
        com.talravia.android.services.retrofit.model.response.WithdrawDetailResponse.Step step30 = null;
        com.talravia.android.services.retrofit.model.response.WithdrawDetailResponse.Process process = this.process;
        java.lang.String step3StatusText = null;
        boolean step3Accomplish = false;
        java.lang.String step2TransactionTime = null;
        // This String and step1Name below share their names with TextView fields, so those views
        // are reached through this. when the format strings are resolved.
        java.lang.String step1Share = null;
        int step3RedeemMoney = 0;
        // Every local starts at null, 0 or false, and these defaults are what the views receive
        // for a null process or a null step.
        android.graphics.drawable.Drawable stepIconStep3AccomplishDrawableDefaultCheckedDrawableDefaultUnchecked = null;
        java.lang.String step2Explain = null;
        java.lang.String step2StatusText = null;
        android.graphics.drawable.Drawable stepIconStep2AccomplishDrawableDefaultCheckedDrawableDefaultUnchecked = null;
        boolean processIsNull = false;
        java.lang.String step1NameFormatWithdrawNameStep1FundName = null;
        java.lang.String step1ShareFormatWithdrawShareStep1Share = null;
        com.talravia.android.services.retrofit.model.response.WithdrawDetailResponse.Step step31 = null;
        android.graphics.drawable.Drawable stepIconStep1AccomplishDrawableDefaultCheckedDrawableDefaultUnchecked = null;
        int step3Charge = 0;
        java.lang.String step3AddTime = null;
        int step2LineColor = 0;
        int step3StatusColor = 0;
        int step1StatusColor_7f7dffColor_c8 = 0;
        boolean step2Accomplish = false;
        int processLayoutVisibility = 0;
        java.lang.String step1Name = null;
        java.lang.String step1StatusText0 = null;
        int colorColor_7f7dffColor_c81 = 0;
        com.talravia.android.services.retrofit.model.response.WithdrawDetailResponse.Step step32 = null;
        java.lang.String step1AddTime0 = null;
        int step2StatusColor_7f7dffColor_c8 = 0;
        boolean step1Accomplish0 = false;

        // The whole derivation runs as one unit with no bit per step, so a change in one step
        // still recomputes all three.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null process all three step references stay null, so every step falls back to
            // its defaults.
            if (process != null) {
                // read process.step3
                step30 = process.getStep3();
                // read process.step2
                step31 = process.getStep2();
                // read process.step1
                step32 = process.getStep1();
            }
            // Only this check chooses the timeline's visibility; a non-null process whose steps
            // are all null still shows it, with empty texts and unchecked icons.
            processIsNull = (process) == (null);
            if ((dirtyFlags & 0x3L) != 0) {
                if(processIsNull) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
            }


            // A null step 3 leaves its texts null, accomplish false and both amounts 0, and those
            // zeros still go through setAmountYuan() below.
            if (step30 != null) {
                // read process.step3.statusText
                step3StatusText = step30.getStatusText();
                // read process.step3.accomplish
                step3Accomplish = step30.isAccomplish();
                // read process.step3.addTime
                step3AddTime = step30.getAddTime();
                // read process.step3.redeemMoney
                step3RedeemMoney = step30.getRedeemMoney();
                // read process.step3.charge
                step3Charge = step30.getCharge();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(step3Accomplish) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
            }


            // Step 2 has no add time; its time view shows transactionTime, and it carries an
            // explain text instead of amounts.
            if (step31 != null) {
                // read process.step2.transactionTime
                step2TransactionTime = step31.getTransactionTime();
                // read process.step2.explain
                step2Explain = step31.getExplain();
                // read process.step2.statusText
                step2StatusText = step31.getStatusText();
                // read process.step2.accomplish
                step2Accomplish = step31.isAccomplish();
            }
            // step2Accomplish decides the step 2 icon, the step 2 status color and the background
            // color of step2Line.
            if ((dirtyFlags & 0x3L) != 0) {
                if(step2Accomplish) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x80000L;
                }
                else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x40000L;
                }
            }


            // Step 1 is the only step with a fund name and a share, each wrapped in its own format
            // string, format_withdraw_name and format_withdraw_share.
            if (step32 != null) {
                // read process.step1.fundName
                step1Name = step32.getFundName();
                // read process.step1.share
                step1Share = step32.getShare();
                // read process.step1.accomplish
                step1Accomplish0 = step32.isAccomplish();
                // read process.step1.statusText
                step1StatusText0 = step32.getStatusText();
                // read process.step1.addTime
                step1AddTime0 = step32.getAddTime();
            }
            // Worked example: step 1 accomplished and step 2 not gives step1Icon default_checked
            // with step1Status and divider in color_7f7dff, while step2Icon gets default_unchecked
            // and step2Status and step2Line get color_c8.
            if ((dirtyFlags & 0x3L) != 0) {
                if(step1Accomplish0) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x4000L;
                }
            }


            // read process == null ? View.INVISIBLE : View.VISIBLE
            processLayoutVisibility = (processIsNull) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE);
            // read process.step3.accomplish ? @drawable/default_checked : @drawable/default_unchecked
            stepIconStep3AccomplishDrawableDefaultCheckedDrawableDefaultUnchecked = step3Accomplish ? android.databinding.DynamicUtil.getDrawableFromResource(step3Icon, com.talravia.android.R.drawable.default_checked) : android.databinding.DynamicUtil.getDrawableFromResource(step3Icon, com.talravia.android.R.drawable.default_unchecked);
            // read process.step3.accomplish ? @color/color_7f7dff : @color/color_c8
            step3StatusColor = step3Accomplish ? android.databinding.DynamicUtil.getColorFromResource(step3Status, com.talravia.android.R.color.color_7f7dff) : android.databinding.DynamicUtil.getColorFromResource(step3Status, com.talravia.android.R.color.color_c8);
            // read process.step2.accomplish ? @color/color_7f7dff : @color/color_c8
            step2LineColor = step2Accomplish ? android.databinding.DynamicUtil.getColorFromResource(step2Line, com.talravia.android.R.color.color_7f7dff) : android.databinding.DynamicUtil.getColorFromResource(step2Line, com.talravia.android.R.color.color_c8);
            // read process.step2.accomplish ? @drawable/default_checked : @drawable/default_unchecked
            stepIconStep2AccomplishDrawableDefaultCheckedDrawableDefaultUnchecked = step2Accomplish ? android.databinding.DynamicUtil.getDrawableFromResource(step2Icon, com.talravia.android.R.drawable.default_checked) : android.databinding.DynamicUtil.getDrawableFromResource(step2Icon, com.talravia.android.R.drawable.default_unchecked);
            // read process.step2.accomplish ? @color/color_7f7dff : @color/color_c8
            step2StatusColor_7f7dffColor_c8 = step2Accomplish ? android.databinding.DynamicUtil.getColorFromResource(step2Status, com.talravia.android.R.color.color_7f7dff) : android.databinding.DynamicUtil.getColorFromResource(step2Status, com.talravia.android.R.color.color_c8);
            // read @string/format_withdraw_name(process.step1.fundName)
             step1NameFormatWithdrawNameStep1FundName = this.step1Name.getResources().getString(R.string.format_withdraw_name, step1Name);
            // read @string/format_withdraw_share(process.step1.share)
             step1ShareFormatWithdrawShareStep1Share = this.step1Share.getResources().getString(R.string.format_withdraw_share, step1Share);
            // read process.step1.accomplish ? @color/color_7f7dff : @color/color_c8
            step1StatusColor_7f7dffColor_c8 = step1Accomplish0 ? android.databinding.DynamicUtil.getColorFromResource(step1Status, com.talravia.android.R.color.color_7f7dff) : android.databinding.DynamicUtil.getColorFromResource(step1Status, com.talravia.android.R.color.color_c8);
            // read process.step1.accomplish ? @color/color_7f7dff : @color/color_c8
            colorColor_7f7dffColor_c81 = step1Accomplish0 ? android.databinding.DynamicUtil.getColorFromResource(divider, com.talravia.android.R.color.color_7f7dff) : android.databinding.DynamicUtil.getColorFromResource(divider, com.talravia.android.R.color.color_c8);
            // read process.step1.accomplish ? @drawable/default_checked : @drawable/default_unchecked
            stepIconStep1AccomplishDrawableDefaultCheckedDrawableDefaultUnchecked = step1Accomplish0? android.databinding.DynamicUtil.getDrawableFromResource(step1Icon, com.talravia.android.R.drawable.default_checked) : android.databinding.DynamicUtil.getDrawableFromResource(step1Icon, com.talravia.android.R.drawable.default_unchecked);
        }
        // Colors reach the divider and step2Line as background drawables through
        // convertColorToDrawable(), and reach the status views as text colors.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, android.databinding.adapters.Converters.convertColorToDrawable(colorColor_7f7dffColor_c81));
            this.processLayout.setVisibility(processLayoutVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.step2Status, step2StatusText);
            // setTextColor() takes the resolved color int, not the resource id.
            this.step2Status.setTextColor(step2StatusColor_7f7dffColor_c8);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.step2Explain, step2Explain);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.step2Time, step2TransactionTime);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.step3Icon, stepIconStep3AccomplishDrawableDefaultCheckedDrawableDefaultUnchecked);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.step3Status, step3StatusText);
            this.step3Status.setTextColor(step3StatusColor);
            // Step 3's int redeemMoney and charge are passed to setAmountYuan() instead of being
            // set as text directly.
            com.talravia.android.ui.binding.AssetBindingAdapters.setAmountYuan(this.step3Amount, step3RedeemMoney);
            com.talravia.android.ui.binding.AssetBindingAdapters.setAmountYuan(this.step3Charge, step3Charge);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.step3Time, step3AddTime);
            // Each status text comes from its step's getStatusText(), and its color from that same
            // step's accomplish flag.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.step1Status, step1StatusText0);
            this.step1Status.setTextColor(step1StatusColor_7f7dffColor_c8);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.step1Name, step1NameFormatWithdrawNameStep1FundName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.step1Share, step1ShareFormatWithdrawShareStep1Share);
            // Each time view shows its step's own string unchanged: addTime for steps 1 and 3,
            // transactionTime for step 2.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.step1Time, step1AddTime0);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.step2Icon, stepIconStep2AccomplishDrawableDefaultCheckedDrawableDefaultUnchecked);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.step2Line, android.databinding.adapters.Converters.convertColorToDrawable(step2LineColor));
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.step1Icon, stepIconStep1AccomplishDrawableDefaultCheckedDrawableDefaultUnchecked);
        }
    }
    public static WithdrawDetailBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null or different root tag throws before any view is mapped.
        if (!"layout/activity_withdraw_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WithdrawDetailBinding(bindingComponent, view);
    }
}
