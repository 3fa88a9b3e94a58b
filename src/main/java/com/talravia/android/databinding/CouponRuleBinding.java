/*
 * Binds the coupon-rule screen, whose only data is the content text of a CouponData. setCoupon
 * stores the coupon, sets bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2.
 * executeBindings writes the text whenever either bit is pending.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravia.android.services.retrofit.model.CouponData;

public class CouponRuleBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view here is found by its layout tag rather than by id; the constructor
     * clears the tags on slots 0 and 1.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final TextView contentText;
    private CouponData coupon;
    // bit 0: coupon, bit 1: invalidate all
    private long mDirtyFlags = -1;

    public CouponRuleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentText = (TextView) bindings[1];
        this.contentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static CouponRuleBinding bind(View view, DataBindingComponent component) {
        if (!"layout/activity_coupon_rule_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CouponRuleBinding(component, view);
    }

    /**
     * Notifies property id 15. A null coupon is accepted and leads to the text view being given
     * null.
     */
    public void setCoupon(CouponData coupon) {
        this.coupon = coupon;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String contentStr = null;
        CouponData coupon = this.coupon;
        // Mask 3 covers both the coupon bit and the invalidate bit. contentStr stays null when
        // coupon is null, so the text view is given null.
        if ((dirtyFlags & 3) != 0) {
            if (coupon != null) {
                contentStr = coupon.getContent();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.contentText, contentStr);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the invalidate bit, which mask 3 includes, so the constructor's first pass
            // binds the content even if setCoupon is never called.
            mDirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit remains, from construction until a pass clears them.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
