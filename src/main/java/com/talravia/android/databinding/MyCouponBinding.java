/*
 * Binds a coupon detail's fund name and button text into two text views, on a screen whose other
 * views are exposed for direct use. setCouponDetail raises bit 1 and invalidateAll raises bit 2.
 * executeBindings copies and clears both bits under the lock and, when either is set, writes the
 * two strings. The remaining fourteen views come from ids mapped in sViewsWithIds, and the binding
 * pass never changes them.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.services.retrofit.model.CouponDetail;
import com.talravia.android.ui.widgets.RiseNumberTextView;

public class MyCouponBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.title_actionbar, 3);
        MyCouponBinding.sViewsWithIds.put(R.id.base_icon_back, 4);
        MyCouponBinding.sViewsWithIds.put(R.id.base_title, 5);
        MyCouponBinding.sViewsWithIds.put(R.id.my_futitle, 6);
        MyCouponBinding.sViewsWithIds.put(R.id.swipeRefreshLayout, 7);
        MyCouponBinding.sViewsWithIds.put(R.id.assetsScrollView, 8);
        MyCouponBinding.sViewsWithIds.put(R.id.txt_money_ic, 9);
        MyCouponBinding.sViewsWithIds.put(R.id.tvYesterdayProfit, 10);
        MyCouponBinding.sViewsWithIds.put(R.id.tvAsset, 11);
        MyCouponBinding.sViewsWithIds.put(R.id.yearDate_txt, 12);
        MyCouponBinding.sViewsWithIds.put(R.id.tvAccProfit, 13);
        MyCouponBinding.sViewsWithIds.put(R.id.item_layout_back, 14);
        MyCouponBinding.sViewsWithIds.put(R.id.goyinmi_layout, 15);
        MyCouponBinding.sViewsWithIds.put(R.id.bottom_button_layout, 16);
    }

    // views
    private final RelativeLayout rootLayout;
    public final NestedScrollView assetsScrollView;
    public final ImageView baseIconBack;
    public final TextView baseTitle;
    public final RiseNumberTextView accProfit;
    public final RiseNumberTextView asset;
    public final LinearLayout bottomButtonLayout;
    public final TextView btnText;
    public final LinearLayout goyinmiLayout;
    public final TextView fundName;
    public final LinearLayout itemLayoutBack;
    public final TextView moneyIcon;
    public final TextView myFutitle;
    // variables
    private CouponDetail couponDetail;
    public final TextView yearDateText;
    public final RiseNumberTextView yesterdayProfit;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final LinearLayout titleActionbar;

    // dirty flag
    private long dirtyFlags = -1L;

    public MyCouponBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // Seventeen slots cover indices 0 to 16.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.assetsScrollView = (NestedScrollView) bindings[8];
        this.baseIconBack = (ImageView) bindings[4];
        this.baseTitle = (TextView) bindings[5];
        this.bottomButtonLayout = (LinearLayout) bindings[16];
        this.btnText = (TextView) bindings[2];
        // Only the three views outside sViewsWithIds have their tags cleared.
        this.btnText.setTag(null);
        this.goyinmiLayout = (LinearLayout) bindings[15];
        this.fundName = (TextView) bindings[1];
        this.fundName.setTag(null);
        this.itemLayoutBack = (LinearLayout) bindings[14];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.myFutitle = (TextView) bindings[6];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[7];
        this.titleActionbar = (LinearLayout) bindings[3];
        this.accProfit = (RiseNumberTextView) bindings[13];
        this.asset = (RiseNumberTextView) bindings[11];
        this.yesterdayProfit = (RiseNumberTextView) bindings[10];
        this.moneyIcon = (TextView) bindings[9];
        this.yearDateText = (TextView) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    public static MyCouponBinding bind(final View view, final DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        // Any root without this exact layout tag, including an untagged one, throws.
        if (!"layout/activity_my_coupon_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new MyCouponBinding(bindingComponent, view);
    }

    public void setCouponDetail(final CouponDetail couponDetail) {
        // null is accepted and clears both texts on the next pass.
        this.couponDetail = couponDetail;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final CouponDetail couponDetail = this.couponDetail;
        // These locals shadow the view fields of the same names; the views are reached below
        // through this.btnText and this.fundName.
        String fundName = null;
        String btnText = null;
        // The two strings are read straight from the detail's public fields; with a null detail,
        // both stay null.
        if ((dirtyFlags & 0x3L) != 0x0L && couponDetail != null) {
            fundName = couponDetail.fundName;
            btnText = couponDetail.btnText;
        }
        // Both texts are written together whenever bit 1 or 2 is set, so a new detail with a null
        // fundName blanks that view.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            TextViewBindingAdapter.setText(this.btnText, btnText);
            TextViewBindingAdapter.setText(this.fundName, fundName);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The first pass writes both views even if setCouponDetail is never called, passing
            // null into each.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True whenever a raised bit has not yet been consumed by a pass.
            return this.dirtyFlags != 0L;
        }
    }
}
