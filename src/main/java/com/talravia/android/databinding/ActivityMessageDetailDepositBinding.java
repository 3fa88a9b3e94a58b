/*
 * Binding for a deposit message detail screen, driven by one DepositMessageDetail variable (dirty
 * bit 0x1, with 0x2 for full invalidation). While the detail is null, the progress bar shows and
 * the menu group is hidden. Once a detail is set, its money, status and time fill three TextViews,
 * the menu group shows and the progress bar hides.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravia.android.services.retrofit.model.DepositMessageDetail;
import com.talravia.android.services.retrofit.model.SignedNumber;
import com.talravia.android.ui.widgets.MenuGroupLinearLayout;

public class ActivityMessageDetailDepositBinding extends ViewDataBinding {

    public static ActivityMessageDetailDepositBinding bind(View view, DataBindingComponent component) {
        if (!"layout/activity_message_detail_deposit_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new ActivityMessageDetailDepositBinding(component, view);
    }

    private static final IncludedLayouts includes = null;
    /**
     * No id table: all six views are located by tag and fill slots 0 to 5.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags = -1L;

    private final LinearLayout rootLayout;
    private final MenuGroupLinearLayout menuGroup;
    private final TextView amountText;
    private final TextView statusText;
    private final TextView timeText;
    public final ContentLoadingProgressBar progressBar;

    public ActivityMessageDetailDepositBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        Object[] objs = mapBindings(component, root, 6, includes, sViewsWithIds);
        rootLayout = (LinearLayout) objs[0];
        rootLayout.setTag(null);
        menuGroup = (MenuGroupLinearLayout) objs[2];
        menuGroup.setTag(null);
        amountText = (TextView) objs[3];
        amountText.setTag(null);
        statusText = (TextView) objs[4];
        statusText.setTag(null);
        timeText = (TextView) objs[5];
        timeText.setTag(null);
        progressBar = (ContentLoadingProgressBar) objs[1];
        progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DepositMessageDetail deposit = this.deposit;
        SignedNumber depositMoney = null;
        java.lang.String depositStatus = null;
        boolean depositIsNull = false;
        java.lang.String depositMoneyToString = null;
        int androidViewViewGONEDepositAndroidViewViewVISIBLE = 0;
        int depositIsNullDepositIsNull = 0;
        java.lang.String depositTime = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null deposit leaves money, status and time null, so the three texts are bound as
            // null.
            if (deposit != null) {
                depositMoney = deposit.getMoney();
                depositStatus = deposit.getStatus();
                depositTime = deposit.getTime();
            }
            boolean depositNotNull = deposit != null;
            depositIsNull = deposit == null;
            if ((dirtyFlags & 0x3L) != 0) {
                if (depositNotNull)
                    dirtyFlags |= 0x8L;
                else
                    dirtyFlags |= 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (depositIsNull)
                    dirtyFlags |= 0x20L;
                else
                    dirtyFlags |= 0x10L;
            }
            // Money is turned into text through its own toString only when present; a detail
            // without money gives a null amount text.
            if (depositMoney != null) {
                depositMoneyToString = depositMoney.toString();
            }
            // E.g. a null deposit gives progressBar VISIBLE and menuGroup GONE, and any non-null
            // deposit gives the reverse.
            androidViewViewGONEDepositAndroidViewViewVISIBLE = depositNotNull ? View.GONE : View.VISIBLE;
            depositIsNullDepositIsNull = depositIsNull ? View.GONE : View.VISIBLE;
        }
        // Mask 0x3 means either a new deposit or a full invalidation refreshes all five views at
        // once.
        if ((dirtyFlags & 0x3L) != 0) {
            this.menuGroup.setVisibility(depositIsNullDepositIsNull);
            TextViewBindingAdapter.setText(this.amountText, depositMoneyToString);
            TextViewBindingAdapter.setText(this.statusText, depositStatus);
            TextViewBindingAdapter.setText(this.timeText, depositTime);
            this.progressBar.setVisibility(androidViewViewGONEDepositAndroidViewViewVISIBLE);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    private DepositMessageDetail deposit;

    /**
     * Raises bit 0x1, notifies property 18 and requests a rebind; passing null brings back the
     * progress bar and hides the menu group.
     */
    public void setDeposit(DepositMessageDetail deposit) {
        this.deposit = deposit;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
}
