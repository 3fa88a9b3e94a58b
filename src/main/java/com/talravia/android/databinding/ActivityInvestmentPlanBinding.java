/*
 * Binds two values to the investment plan screen. A GroupMinBuyMoney sets the amount hint and
 * shows or hides the agreement and risk sections; a Bank fills and shows the bank card row. Each
 * setter stores its value, sets its dirty bit under the object lock and schedules a rebind.
 * executeBindings later takes and clears the bits and writes only the views tied to the inputs
 * that changed. The constructor resolves all 23 view slots once and ends with invalidateAll so the
 * first pass sets every bound view. bind accepts only a root tagged with this layout's name.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.services.retrofit.model.Bank;
import com.talravia.android.services.retrofit.model.GroupMinBuyMoney;

public class ActivityInvestmentPlanBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 8 to 22 are found through this id map; slots 0 to 7 come from binding tags.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Bits: 0x1 minBuyMoney, 0x2 bank, 0x4 all. The update blocks test 0x5 and 0x6. Guarded by
     * synchronized(this).
     */
    private long dirtyFlags = -1;
    /**
     * Public views are for screen code, such as the agreement checks and the commit button;
     * executeBindings writes only views in slots 0 to 7.
     */
    public final LinearLayout investmentPlanLayout;
    public final LinearLayout cardLayout;
    public final CheckBox agreedProtocolCheck;
    public final CheckBox agreedRiskCheck;
    public final EditText amountInput;
    public final FrameLayout planFrame;
    public final ImageView goyinmiImage;
    public final ImageView planIcon;
    private final LinearLayout rootLayout;
    private final LinearLayout bankCardLayout;
    private final TextView bankNameText;
    private final TextView bankNumberText;
    private final TextView cardNameText;
    public final ContentLoadingProgressBar progressBar;
    public final RelativeLayout verifyLayout;
    public final TextView agreeText;
    public final TextView agreeRiskText;
    public final Button commitButton;
    public final TextView protocolText;
    public final TextView earningsDateText;
    public final TextView preChargeText;
    public final TextView quotaPerText;
    public final TextView promptText;
    /**
     * Either value may be null; executeBindings then falls back to default values.
     */
    private GroupMinBuyMoney minBuyMoney;
    private Bank bank;

    static {
        viewIds.put(R.id.fl_investment_plan, 8);
        viewIds.put(R.id.progressBar, 9);
        viewIds.put(R.id.icon_investment_plan, 10);
        viewIds.put(R.id.card_layout, 11);
        viewIds.put(R.id.tvQuotaPer, 12);
        viewIds.put(R.id.tvPreCharge, 13);
        viewIds.put(R.id.tvEarningsDate, 14);
        viewIds.put(R.id.verify_investment_commit, 15);
        viewIds.put(R.id.cbAgreedProtocol, 16);
        viewIds.put(R.id.tex_agree, 17);
        viewIds.put(R.id.cbAgreedProtocol_risk, 18);
        viewIds.put(R.id.tex_agree_risk, 19);
        viewIds.put(R.id.text_protocol, 20);
        viewIds.put(R.id.goyinmi_img, 21);
        viewIds.put(R.id.txt_prompt, 22);
    }

    public ActivityInvestmentPlanBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills 23 slots by tag or through viewIds; each cast below relies on its slot number
        // matching the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, includes, viewIds);
        this.investmentPlanLayout = (LinearLayout) bindings[7];
        this.investmentPlanLayout.setTag(null);
        // Views taken by id keep their tags, so only the tag-mapped views are cleared.
        this.cardLayout = (LinearLayout) bindings[11];
        this.agreedProtocolCheck = (CheckBox) bindings[16];
        this.agreedRiskCheck = (CheckBox) bindings[18];
        this.amountInput = (EditText) bindings[5];
        this.amountInput.setTag(null);
        this.planFrame = (FrameLayout) bindings[8];
        this.goyinmiImage = (ImageView) bindings[21];
        this.planIcon = (ImageView) bindings[10];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bankCardLayout = (LinearLayout) bindings[1];
        this.bankCardLayout.setTag(null);
        this.bankNameText = (TextView) bindings[2];
        this.bankNameText.setTag(null);
        this.bankNumberText = (TextView) bindings[3];
        this.bankNumberText.setTag(null);
        this.cardNameText = (TextView) bindings[4];
        this.cardNameText.setTag(null);
        this.progressBar = (ContentLoadingProgressBar) bindings[9];
        this.verifyLayout = (RelativeLayout) bindings[6];
        this.verifyLayout.setTag(null);
        this.agreeText = (TextView) bindings[17];
        this.agreeRiskText = (TextView) bindings[19];
        this.commitButton = (Button) bindings[15];
        this.protocolText = (TextView) bindings[20];
        this.earningsDateText = (TextView) bindings[14];
        this.preChargeText = (TextView) bindings[13];
        this.quotaPerText = (TextView) bindings[12];
        this.promptText = (TextView) bindings[22];
        setRootTag(root);
        // Marks all inputs dirty so the first pass fills the hint, the section visibility and the
        // bank card row.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies in both masks, 0x5 and 0x6, so it forces both update blocks.
            dirtyFlags = 0x4L;
        }
        // Defers executeBindings so changes made together are applied in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings clears the bits, including the all bit set during
            // construction.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 23 matches case 23 in setVariable. Bit 0x1 reruns the 0x5 blocks for the amount hint and
     * the agreement and risk sections.
     */
    public void setMinBuyMoney(GroupMinBuyMoney MinBuyMoney) {
        this.minBuyMoney = MinBuyMoney;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    /**
     * Bit 0x2 reruns only the 0x6 blocks for the bank card row and its three texts.
     */
    public void setBank(Bank Bank) {
        this.bank = Bank;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 23:
                setMinBuyMoney((GroupMinBuyMoney) variable);
                return true;
            case 9:
                setBank((Bank) variable);
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the pending bits under the lock, so a setter called during this pass
        // leaves its bit for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String bankPaymentNoMantissa = null;
        java.lang.String minBuyMoneyMinMoneyAmountInputResourcesGetStringFormatMinInvestMoney = null;
        java.lang.String bankName = null;
        java.lang.String bankCardName = null;
        int minBuyMoneyShowAgreementMinBuyMoneyShowAgreement1ViewVISIBLEViewGONE = 0;
        int minBuyMoneyIsRiskViewVISIBLEViewGONE = 0;
        boolean minBuyMoneyIsRiskMinBuyMoneyIsRisk1 = false;
        int bankCardLayoutViewINVISIBLEViewVISIBLE = 0;
        double minBuyMoneyMinMoney = 0;
        boolean minBuyMoneyShowAgreementMinBuyMoneyShowAgreement1 = false;
        int minBuyMoneyShowAgreement = 0;
        int minBuyMoneyIsRisk = 0;
        com.talravia.android.services.retrofit.model.GroupMinBuyMoney minBuyMoney = this.minBuyMoney;
        boolean bankNull = false;
        com.talravia.android.services.retrofit.model.Bank bank = this.bank;

        // With minBuyMoney null, minMoney, showAgreement and isRisk stay 0, so the hint is
        // formatted with 0.0 and both sections are GONE. With minMoney 1000 and showAgreement 1,
        // the hint is formatted with 1000.0 and the agreement section is VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {
            if (minBuyMoney != null) {
                // read minBuyMoney.minMoney
                minBuyMoneyMinMoney = minBuyMoney.getMinMoney();
                // read minBuyMoney.showAgreement
                minBuyMoneyShowAgreement = minBuyMoney.getShowAgreement();
                // read minBuyMoney.isRisk
                minBuyMoneyIsRisk = minBuyMoney.getIsRisk();
            }
            // read @string/format_min_invest_money
            minBuyMoneyMinMoneyAmountInputResourcesGetStringFormatMinInvestMoney = amountInput.getResources().getString(R.string.format_min_invest_money, minBuyMoneyMinMoney);
            // read minBuyMoney.showAgreement == 1
            minBuyMoneyShowAgreementMinBuyMoneyShowAgreement1 = (minBuyMoneyShowAgreement) == (1);
            // read minBuyMoney.isRisk == 1
            minBuyMoneyIsRiskMinBuyMoneyIsRisk1 = (minBuyMoneyIsRisk) == (1);
            if ((dirtyFlags & 0x5L) != 0) {
                if(minBuyMoneyShowAgreementMinBuyMoneyShowAgreement1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if(minBuyMoneyIsRiskMinBuyMoneyIsRisk1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // read minBuyMoney.isRisk == 1 ? View.VISIBLE : View.GONE
            minBuyMoneyIsRiskViewVISIBLEViewGONE = minBuyMoneyIsRiskMinBuyMoneyIsRisk1 ? View.VISIBLE : View.GONE;
            // read minBuyMoney.showAgreement == 1 ? View.VISIBLE : View.GONE
            minBuyMoneyShowAgreementMinBuyMoneyShowAgreement1ViewVISIBLEViewGONE = minBuyMoneyShowAgreementMinBuyMoneyShowAgreement1 ? View.VISIBLE : View.GONE;
        }
        // A null bank leaves the three texts null and makes the card row INVISIBLE rather than
        // GONE, so it keeps its space in the layout.
        if ((dirtyFlags & 0x6L) != 0) {
            if (bank != null) {
                // read bank.paymentNoMantissa
                bankPaymentNoMantissa = bank.getPaymentNoMantissa();
                // read bank.name
                bankName = bank.getName();
                // read bank.cardName
                bankCardName = bank.getCardName();
            }
            // read bank == null
            bankNull = (bank) == (null);
            if ((dirtyFlags & 0x6L) != 0) {
                if(bankNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // read bank == null ? View.INVISIBLE : View.VISIBLE
            bankCardLayoutViewINVISIBLEViewVISIBLE = bankNull ? View.INVISIBLE : View.VISIBLE;
        }
        // The agreement, hint and risk views change only when minBuyMoney or all is dirty. The
        // amount is set as a hint, so text the user has already typed stays in the field.
        if ((dirtyFlags & 0x5L) != 0) {
            this.investmentPlanLayout.setVisibility(minBuyMoneyShowAgreementMinBuyMoneyShowAgreement1ViewVISIBLEViewGONE);
            this.amountInput.setHint(minBuyMoneyMinMoneyAmountInputResourcesGetStringFormatMinInvestMoney);
            this.verifyLayout.setVisibility(minBuyMoneyIsRiskViewVISIBLEViewGONE);
        }
        // Card row visibility and texts are applied together for bank or all;
        // TextViewBindingAdapter.setText skips any text that has not changed.
        if ((dirtyFlags & 0x6L) != 0) {
            this.bankCardLayout.setVisibility(bankCardLayoutViewINVISIBLEViewVISIBLE);
            TextViewBindingAdapter.setText(this.bankNameText, bankName);
            TextViewBindingAdapter.setText(this.bankNumberText, bankPaymentNoMantissa);
            TextViewBindingAdapter.setText(this.cardNameText, bankCardName);
        }
    }

    public static ActivityInvestmentPlanBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or different tag fails this check and throws, because the literal is the
        // receiver.
        if (!"layout/activity_investment_plan_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityInvestmentPlanBinding(bindingComponent, view);
    }

}
