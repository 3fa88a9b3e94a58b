/*
 * Fills a fund-detail screen from one FundDetail object: its name, code, charge, buy-verify and
 * redeem times, question and explanation, plus up to three market name-value pairs. setFundDetail
 * stores the object, sets bit 0x1 and requests a rebind, and invalidateAll sets 0x2.
 * executeBindings runs its work when either bit is set (mask 0x3): it reads every value behind
 * null guards, then writes thirteen text views and two visibilities in one block. A null detail
 * hides the scroll view with GONE and clears every text. The progress bar and root layout are
 * exposed to callers but never written here.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.services.retrofit.model.FundDetail;

import java.util.List;

public class ActivityFundDetailBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Two views come by id: slot 16 becomes rootLayout and slot 17 the progress bar. Slots 0
        // to 15 are tagged views, and each tag is cleared after the view is mapped.
        sViewsWithIds.put(R.id.goyinmi_layout, 16);
        sViewsWithIds.put(R.id.progress, 17);
    }
    // views
    private final RelativeLayout fundContainer;
    /**
     * This is the same view object as fundContainer, since both read slot 0; it is exposed
     * publicly with the plain View type.
     */
    public final View fundContainerView;
    private final ScrollView scrollView;
    public final ContentLoadingProgressBar progressBar;
    public final LinearLayout rootLayout;
    private final TextView explainText;
    private final TextView fundNameText;
    private final TextView fundCodeText;
    private final TextView chargeText;
    private final TextView buyVerifyTimeText;
    private final TextView redeemTimeText;
    private final TextView market0NameText;
    private final TextView market0ValueText;
    private final TextView market1NameText;
    private final TextView market1ValueText;
    private final TextView market2NameText;
    private final TextView market2ValueText;
    private final LinearLayout marketContainer;
    private final TextView questionText;
    // variables
    private FundDetail fundDetail;
    // dirty flags, all set until the first rebind
    private long mDirtyFlags = -1L;

    public ActivityFundDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eighteen slots: indices 0 to 15 are tagged and indices 16 and 17 come from the id table,
        // so the count must be at least 18.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[16];
        this.fundContainer = (RelativeLayout) bindings[0];
        this.fundContainer.setTag(null);
        this.scrollView = (ScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.explainText = (TextView) bindings[10];
        this.explainText.setTag(null);
        this.fundNameText = (TextView) bindings[11];
        this.fundNameText.setTag(null);
        this.fundCodeText = (TextView) bindings[12];
        this.fundCodeText.setTag(null);
        this.chargeText = (TextView) bindings[13];
        this.chargeText.setTag(null);
        this.buyVerifyTimeText = (TextView) bindings[14];
        this.buyVerifyTimeText.setTag(null);
        this.redeemTimeText = (TextView) bindings[15];
        this.redeemTimeText.setTag(null);
        this.market0NameText = (TextView) bindings[2];
        this.market0NameText.setTag(null);
        this.market0ValueText = (TextView) bindings[3];
        this.market0ValueText.setTag(null);
        this.market1NameText = (TextView) bindings[4];
        this.market1NameText.setTag(null);
        this.market1ValueText = (TextView) bindings[5];
        this.market1ValueText.setTag(null);
        this.market2NameText = (TextView) bindings[6];
        this.market2NameText.setTag(null);
        this.market2ValueText = (TextView) bindings[7];
        this.market2ValueText.setTag(null);
        this.marketContainer = (LinearLayout) bindings[8];
        this.marketContainer.setTag(null);
        this.questionText = (TextView) bindings[9];
        this.questionText.setTag(null);
        this.progressBar = (ContentLoadingProgressBar) bindings[17];
        // Slot 0 is cast a second time here; clearing its tag again has no further effect, because
        // the tag was already cleared when fundContainer was set.
        this.fundContainerView = (View) bindings[0];
        this.fundContainerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a pass even before setFundDetail is called; the detail is then
                // null, so the scroll view goes GONE and every text is cleared.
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

    /**
     * Replaces the held detail and sets bit 0x1 even when the same object is passed again. Nothing
     * here listens for changes inside the object, so later edits to its fields reach the views
     * only after this setter or invalidateAll runs again.
     */
    public void setFundDetail(FundDetail fundDetail) {
        this.fundDetail = fundDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding receive a property-changed event before the rebind is
        // scheduled.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and clearing them under the lock lets a setFundDetail call that runs
        // during this pass set bit 0x1 again for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int scrollViewAndroidVisibilityGoneViewVISIBLE = 0;
        java.lang.String marketWithType0NameText = null;
        java.lang.String fundDetailChargeText = null;
        java.lang.String marketWithType0ValueText = null;
        FundDetail.Market marketWithType0 = null;
        java.lang.String marketWithType2NameText = null;
        java.lang.String fundDetailQuestionText = null;
        // The field is read into a local once, so every value in this pass comes from one object
        // even if the setter replaces it meanwhile.
        FundDetail fundDetail = this.fundDetail;
        int marketContainerAndroidVisibilityEmptyViewGONEViewVISIBLE = 0;
        boolean emptyExplain = false;
        java.lang.String marketWithType1ValueText = null;
        java.lang.String marketWithType2ValueText = null;
        java.lang.String fundDetailRedeemTimeText = null;
        java.lang.String marketWithType1NameText = null;
        java.lang.String fundDetailExplainText = null;
        java.lang.String fundDetailBuyVerifyTimeText = null;
        java.lang.String fundDetailFundCodeText = null;
        boolean isNullFundDetail = false;
        java.lang.String fundDetailFundNameText = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // Every getter result goes straight to a text view without formatting, so a null
                // or empty string shows as empty text.
                if (fundDetail != null) {
                    // read fundDetail.charge
                    fundDetailChargeText = fundDetail.getCharge();
                    // read fundDetail.explain
                    fundDetailExplainText = fundDetail.getExplain();
                    // read fundDetail.fundName
                    fundDetailFundNameText = fundDetail.getFundName();
                    // read fundDetail.fundCode
                    fundDetailFundCodeText = fundDetail.getFundCode();
                    // read fundDetail.question
                    fundDetailQuestionText = fundDetail.getQuestion();
                    // read fundDetail.market
                    List<FundDetail.Market> fundDetailMarket = fundDetail.getMarket();
                    // A null market list leaves all six market texts null. In a shorter list the
                    // missing entries leave their name and value texts null.
                    if (fundDetailMarket != null) {
                    // read fundDetail.getMarket()[0]
                    marketWithType0 = fundDetailMarket.size() > 0 ? fundDetailMarket.get(0) : null;
                    // Each index is bounds-checked by size before get is called. Example: a
                    // two-entry list reads indices 0 and 1 and leaves index 2 null, so both
                    // market2 texts end up empty and no exception is thrown.
                    FundDetail.Market marketWithType2 = null;
                    // read fundDetail.getMarket()[2]
                    marketWithType2 = fundDetailMarket.size() > 2 ? fundDetailMarket.get(2) : null;
                    FundDetail.Market marketWithType1 = null;
                    // read fundDetail.getMarket()[1]
                    marketWithType1 = fundDetailMarket.size() > 1 ? fundDetailMarket.get(1) : null;
                    // A list entry that is itself null also leaves its name and value null, the
                    // same as an index past the end.
                    if (marketWithType0 != null) {
                        // read fundDetail.getMarket()[0].name
                        marketWithType0NameText = marketWithType0.getName();
                        // read fundDetail.getMarket()[0].value
                        marketWithType0ValueText = marketWithType0.getValue();
                    }
                    if (marketWithType2 != null) {
                        // read fundDetail.getMarket()[2].name
                        marketWithType2NameText = marketWithType2.getName();
                        // read fundDetail.getMarket()[2].value
                        marketWithType2ValueText = marketWithType2.getValue();
                    }
                    if (marketWithType1 != null) {
                        // read fundDetail.getMarket()[1].name
                        marketWithType1NameText = marketWithType1.getName();
                        // read fundDetail.getMarket()[1].value
                        marketWithType1ValueText = marketWithType1.getValue();
                    }
                    }
                    // read fundDetail.redeemTime
                    fundDetailRedeemTimeText = fundDetail.getRedeemTime();
                    // read fundDetail.buyVerifyTime
                    fundDetailBuyVerifyTimeText = fundDetail.getBuyVerifyTime();
                }


                // read fundDetail==null
                isNullFundDetail = fundDetail == null;
            // Bits 0x10 and 0x20 only record which branch of the null test was taken; no write
            // below checks them.
            if((dirtyFlags & 0x3L) != 0) {
                if(isNullFundDetail) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read fundDetail==null ? View.GONE : View.VISIBLE
                scrollViewAndroidVisibilityGoneViewVISIBLE = ((isNullFundDetail) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                // read TextUtils.isEmpty(fundDetail.explain)
                emptyExplain = TextUtils.isEmpty(fundDetailExplainText);
            // TextUtils.isEmpty is true for both null and "". A null detail or a blank explanation
            // therefore makes emptyExplain true, and bits 0x4 and 0x8 again only record the branch
            // taken.
            if((dirtyFlags & 0x3L) != 0) {
                if(emptyExplain) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read TextUtils.isEmpty(fundDetail.explain) ? View.GONE : View.VISIBLE
                marketContainerAndroidVisibilityEmptyViewGONEViewVISIBLE = ((emptyExplain) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // This uses the same mask as the read block, so the values computed above are written
        // together in one group; no view gets a value from a pass that skipped the reads.
        if ((dirtyFlags & 0x3L) != 0) {
            // GONE takes the scroll view out of the layout entirely, unlike INVISIBLE, so the
            // surrounding views can use its space while no detail is held.
            this.scrollView.setVisibility(scrollViewAndroidVisibilityGoneViewVISIBLE);
            TextViewBindingAdapter.setText(this.explainText, fundDetailExplainText);
            TextViewBindingAdapter.setText(this.fundNameText, fundDetailFundNameText);
            TextViewBindingAdapter.setText(this.fundCodeText, fundDetailFundCodeText);
            TextViewBindingAdapter.setText(this.chargeText, fundDetailChargeText);
            TextViewBindingAdapter.setText(this.buyVerifyTimeText, fundDetailBuyVerifyTimeText);
            TextViewBindingAdapter.setText(this.redeemTimeText, fundDetailRedeemTimeText);
            // The six market writes always run together; pairs whose list entry is missing receive
            // null and show empty text.
            TextViewBindingAdapter.setText(this.market0NameText, marketWithType0NameText);
            TextViewBindingAdapter.setText(this.market0ValueText, marketWithType0ValueText);
            TextViewBindingAdapter.setText(this.market1NameText, marketWithType1NameText);
            TextViewBindingAdapter.setText(this.market1ValueText, marketWithType1ValueText);
            TextViewBindingAdapter.setText(this.market2NameText, marketWithType2NameText);
            TextViewBindingAdapter.setText(this.market2ValueText, marketWithType2ValueText);
            // This visibility follows the explanation text, not the market list. Example: a detail
            // with three markets and an empty explanation gets GONE here, while a non-empty
            // explanation gives VISIBLE even with no markets.
            this.marketContainer.setVisibility(marketContainerAndroidVisibilityEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.questionText, fundDetailQuestionText);
        }
    }

    public static ActivityFundDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this exact layout tag is accepted; any other tag throws, and the
        // tag is included in the message.
        if (!"layout/activity_fund_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFundDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): fundDetail
        flag 1 (0x2L): null
        flag 2 (0x4L): TextUtils.isEmpty(fundDetail.explain) ? View.GONE : View.VISIBLE
        flag 3 (0x8L): TextUtils.isEmpty(fundDetail.explain) ? View.GONE : View.VISIBLE
        flag 4 (0x10L): fundDetail==null ? View.GONE : View.VISIBLE
        flag 5 (0x20L): fundDetail==null ? View.GONE : View.VISIBLE
    flag mapping end*/
}
