/*
 * Binds a fund code detail into a detail screen. Four asset strings and a dividend method go into
 * text views, a scroll view is shown only when a detail is present, and the dividend row is shown
 * only when its text is non-empty. setFundCodeDetail, or setVariable with id 21, raises bit 1, and
 * invalidateAll raises bit 2. executeBindings copies and clears the flags under the lock,
 * recomputes every value whenever either bit is set, and writes all seven bound views in one
 * block. Six further views are mapped by id and exposed without being bound.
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
import com.talravia.android.services.retrofit.model.FundCodeDetail;

public class MyFundDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.count_txt, 8);
        MyFundDetailBinding.sViewsWithIds.put(R.id.currentAsset_txt, 9);
        MyFundDetailBinding.sViewsWithIds.put(R.id.yesterdayProfit_txt, 10);
        MyFundDetailBinding.sViewsWithIds.put(R.id.totalProfit_txt, 11);
        MyFundDetailBinding.sViewsWithIds.put(R.id.goyinmi_layout, 12);
        MyFundDetailBinding.sViewsWithIds.put(R.id.progress, 13);
    }

    // views
    private final RelativeLayout rootLayout;
    private final ScrollView scrollView;
    private final TextView currentAssetText;
    private final TextView purchaseAssetText;
    private final TextView redeemAssetText;
    private final LinearLayout dividendLayout;
    public final TextView countText;
    public final TextView currentAssetLabel;
    public final ContentLoadingProgressBar progressBar;
    public final View rootView;
    public final TextView totalProfitText;
    public final TextView assetText;
    public final TextView yesterdayProfitText;
    public final LinearLayout goyinmiLayout;
    public final TextView dividendMethodText;
    // variables
    private FundCodeDetail fundCodeDetail;

    // dirty flag
    private long dirtyFlags = -1L;

    public MyFundDetailBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // Fourteen slots for indices 0 to 13.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.countText = (TextView) bindings[8];
        this.currentAssetLabel = (TextView) bindings[9];
        this.dividendMethodText = (TextView) bindings[7];
        this.dividendMethodText.setTag(null);
        this.goyinmiLayout = (LinearLayout) bindings[12];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scrollView = (ScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.currentAssetText = (TextView) bindings[3];
        this.currentAssetText.setTag(null);
        this.purchaseAssetText = (TextView) bindings[4];
        this.purchaseAssetText.setTag(null);
        this.redeemAssetText = (TextView) bindings[5];
        this.redeemAssetText.setTag(null);
        this.dividendLayout = (LinearLayout) bindings[6];
        this.dividendLayout.setTag(null);
        this.progressBar = (ContentLoadingProgressBar) bindings[13];
        // rootView and rootLayout are the same object from slot 0, held once as a View and once as
        // a RelativeLayout.
        this.rootView = (View) bindings[0];
        this.rootView.setTag(null);
        this.totalProfitText = (TextView) bindings[11];
        this.assetText = (TextView) bindings[2];
        this.assetText.setTag(null);
        this.yesterdayProfitText = (TextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    public static MyFundDetailBinding bind(final View view, final DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        if (!"layout/activity_my_fund_detail_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new MyFundDetailBinding(bindingComponent, view);
    }

    public void setFundCodeDetail(final FundCodeDetail fundCodeDetail) {
        // null is accepted; the next pass then hides the scroll view and the dividend row and
        // clears every text.
        this.fundCodeDetail = fundCodeDetail;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final FundCodeDetail fundCodeDetail = this.fundCodeDetail;
        String purchaseAsset = null;
        String currentAsset = null;
        String redeemAsset = null;
        int visibility = 0;
        String asset = null;
        String dividendMethod = null;
        int visibility2 = 0;
        if ((0x3L & dirtyFlags) != 0x0L) {
            final boolean noDetail = fundCodeDetail == null;
            if ((dirtyFlags & 0x3L) != 0x0L) {
                if (noDetail) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // With a null detail, all five strings keep their null defaults.
            if (fundCodeDetail != null) {
                purchaseAsset = fundCodeDetail.getPurchaseAsset();
                currentAsset = fundCodeDetail.getCurrentAsset();
                redeemAsset = fundCodeDetail.getRedeemAsset();
                asset = fundCodeDetail.getAsset();
                dividendMethod = fundCodeDetail.getDividendMethod();
            }
            // 8 is View.GONE and 0 is View.VISIBLE; a null detail gives 8.
            visibility = ((!noDetail) ? 0 : 8);
            // TextUtils.isEmpty is true for null and for "". So the dividend row is hidden when
            // the detail is missing, when the method is null and when it is empty, while any
            // non-empty method gives 0.
            final boolean empty = TextUtils.isEmpty(dividendMethod);
            if ((dirtyFlags & 0x3L) != 0x0L) {
                if (empty) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            visibility2 = ((!empty) ? 0 : 8);
        }
        // dividendMethodText is still written when its row is hidden, so the row's text always
        // matches the current detail.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            TextViewBindingAdapter.setText(this.dividendMethodText, dividendMethod);
            this.scrollView.setVisibility(visibility);
            TextViewBindingAdapter.setText(this.currentAssetText, currentAsset);
            TextViewBindingAdapter.setText(this.purchaseAssetText, purchaseAsset);
            TextViewBindingAdapter.setText(this.redeemAssetText, redeemAsset);
            this.dividendLayout.setVisibility(visibility2);
            TextViewBindingAdapter.setText(this.assetText, asset);
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object value) {
        // Only id 21 is recognised, the same id setFundCodeDetail passes to notifyPropertyChanged.
        // A value of another type throws ClassCastException, and any other id returns false
        // without changing anything.
        switch (variableId) {
            case 21:
                setFundCodeDetail((FundCodeDetail) value);
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 falls inside mask 0x3, so the pass after invalidateAll hides the scroll view
            // and the dividend row until a detail is set.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
}
