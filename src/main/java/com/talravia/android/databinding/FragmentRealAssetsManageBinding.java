/*
 * Binds the real-assets management layout to a single SignedNumber variable and keeps typed
 * references to its views. setSignedNumber stores the value, marks bit 1 dirty and requests a
 * rebind; invalidateAll marks bit 2. executeBindings copies and clears the flags under the lock.
 * Then, if either bit is set, it shows the content layout with the number's text, or hides the
 * layout and uses a placeholder text when the number is null. hasPendingBindings reports whether
 * any flag is still set.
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

public class FragmentRealAssetsManageBinding extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    public final Button btnDeposit;
    public final Button btnWithdraw;
    private final FrameLayout rootLayout;
    public final ImageView ivBalanceIcon;
    public final ImageView ivMarketValueIcon;
    public final ContentLoadingProgressBar progressBar;
    /**
     * Last value passed to setSignedNumber; only executeBindings reads it, and that can happen
     * later than the setter call.
     */
    private SignedNumber mSignedNumber;
    /**
     * contentLayout and balanceText have no ids in the table; mapBindings puts them in slots 1 and
     * 2 through their tags, and executeBindings writes to them.
     */
    private final LinearLayout contentLayout;
    private final TextView balanceText;
    public final RelativeLayout tradeRecord;
    /**
     * Bit 1 means the signedNumber changed and bit 2 means invalidateAll; bits 4, 8, 0x10 and 0x20
     * are set only inside executeBindings to record which side of the null check was taken.
     */
    private long mDirtyFlags;

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // The table starts at 3 because slots 0 to 2 belong to the root and the two views that the
        // binding writes.
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.ivBalanceIcon, 4);
        sViewsWithIds.put(R.id.tradeRecord, 5);
        sViewsWithIds.put(R.id.ivMarketValueIcon, 6);
        sViewsWithIds.put(R.id.btnDeposit, 7);
        sViewsWithIds.put(R.id.btnWithdraw, 8);
    }

    public FragmentRealAssetsManageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Nine slots: 0 is the root, 1 the content layout, 2 the balance text, and 3 to 8 come
        // from the table.
        Object[] bindings = mapBindings(bindingComponent, root, 9, includedLayouts, sViewsWithIds);
        this.btnDeposit = (Button) bindings[7];
        this.btnWithdraw = (Button) bindings[8];
        this.ivBalanceIcon = (ImageView) bindings[4];
        this.ivMarketValueIcon = (ImageView) bindings[6];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        // Tags on the views that the binding writes are cleared once mapping is done.
        this.contentLayout.setTag(null);
        this.balanceText = (TextView) bindings[2];
        this.balanceText.setTag(null);
        this.progressBar = (ContentLoadingProgressBar) bindings[3];
        this.tradeRecord = (RelativeLayout) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentRealAssetsManageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRealAssetsManageBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fragment_real_assets_manage_0".equals(view.getTag())) {
            return new FragmentRealAssetsManageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setSignedNumber(SignedNumber signedNumber) {
        this.mSignedNumber = signedNumber;
        synchronized (this) {
            // The OR keeps any bit already pending; for example a pending invalidateAll (2)
            // becomes 3.
            this.mDirtyFlags |= 1;
        }
        // Notifies the registered property-change listeners and then schedules a rebind; the views
        // change only when executeBindings runs.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and resetting under the lock means a setter call that races with this pass
            // leaves its bit for the next pass instead of losing it.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SignedNumber signedNumber = this.mSignedNumber;
        boolean signedNumberNull;
        int contentVisibility;
        // Mask 3 covers both the variable bit and the invalidate-all bit; if neither is set,
        // nothing below reaches a view.
        if ((dirtyFlags & 3) != 0) {
            signedNumberNull = signedNumber == null;
            if ((dirtyFlags & 3) != 0) {
                if (signedNumberNull) {
                    // A null number records 8 and 0x20, a non-null one 4 and 0x10; only 0x10 is
                    // read later, to decide whether toString is called.
                    dirtyFlags |= 8 | 0x20;
                } else {
                    dirtyFlags |= 4 | 0x10;
                }
            }
            // Hides the whole content layout while there is no number.
            contentVisibility = signedNumberNull ? View.GONE : View.VISIBLE;
        } else {
            // Filler values; the mask-3 guard below keeps them from reaching any view.
            contentVisibility = 0;
            signedNumberNull = false;
        }
        // Example: after setSignedNumber(n) with n non-null the flags go from 1 to 1|4|0x10, so
        // balance is n.toString(); with null, 0x10 is never set and balance starts as null.
        String balance = (dirtyFlags & 0x10) != 0 && signedNumber != null ? signedNumber.toString() : null;
        if ((dirtyFlags & 3) != 0) {
            // no number yet: show the placeholder text
            if (signedNumberNull) {
                balance = this.balanceText.getResources().getString(R.string.zero_placeholder);
            }
        } else {
            balance = null;
        }
        // Net effect: a null number gives content GONE and balanceText showing
        // R.string.zero_placeholder; a set number gives content VISIBLE and the number's own text.
        if ((dirtyFlags & 3) != 0) {
            this.contentLayout.setVisibility(contentVisibility);
            TextViewBindingAdapter.setText(this.balanceText, balance);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 2 alone and drops any other pending bits; since mask 3 includes bit 2, the
            // next pass reads the variable again even if it is still null.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }
}
