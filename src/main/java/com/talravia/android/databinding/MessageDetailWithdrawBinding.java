/*
 * Binds a withdraw message detail onto a layout with a menu group, three text views and a loading
 * bar. A caller sets the detail through setWithdrawMessageDetail, which raises bit 1 and asks for
 * a rebind, while invalidateAll raises bit 2. executeBindings later copies and clears the flags
 * under the object's lock. When either bit is set, it copies time, money and status into the text
 * views and switches which of the menu group and the progress bar is shown. hasPendingBindings
 * reports whether any flag is still waiting for that pass.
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

import com.talravia.android.services.retrofit.model.SignedNumber;
import com.talravia.android.services.retrofit.model.WithdrawMessageDetail;
import com.talravia.android.ui.widgets.MenuGroupLinearLayout;

public class MessageDetailWithdrawBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final MenuGroupLinearLayout menuGroup;
    private final TextView moneyText;
    private final TextView statusText;
    private final TextView timeText;
    public final ContentLoadingProgressBar progressBar;
    // variables
    private WithdrawMessageDetail withdrawMessageDetail;

    // dirty flag
    private long dirtyFlags = -1L;

    public MessageDetailWithdrawBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // Returns six slots indexed by the numbers read below: index 1 is the progress bar, and
        // indices 2 to 5 are the menu group and the three texts.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // None of these views is listed in sViewsWithIds, which is null here, and each one has its
        // tag cleared once it is placed.
        this.rootLayout.setTag(null);
        this.menuGroup = (MenuGroupLinearLayout) bindings[2];
        this.menuGroup.setTag(null);
        this.moneyText = (TextView) bindings[3];
        this.moneyText.setTag(null);
        this.statusText = (TextView) bindings[4];
        this.statusText.setTag(null);
        this.timeText = (TextView) bindings[5];
        this.timeText.setTag(null);
        this.progressBar = (ContentLoadingProgressBar) bindings[1];
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static MessageDetailWithdrawBinding bind(final View view, final DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        // Only a root whose tag equals this exact layout string is accepted. Any other tag,
        // including none, throws, and the message ends with the tag's string form, such as "null".
        if (!"layout/activity_message_detail_withdraw_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new MessageDetailWithdrawBinding(bindingComponent, view);
    }

    public void setWithdrawMessageDetail(final WithdrawMessageDetail withdrawMessageDetail) {
        // The field is stored before the flag is raised, so the pass that reads it sees the new
        // value. Passing null is allowed: it blanks the texts and shows the progress bar instead
        // of the menu group.
        this.withdrawMessageDetail = withdrawMessageDetail;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed in one locked step. A setter that runs during the pass
        // raises a fresh bit in the field and requests another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final WithdrawMessageDetail withdrawMessageDetail = this.withdrawMessageDetail;
        String time = null;
        int visibility = 0;
        String status = null;
        String moneyString = null;
        int visibility2 = 0;
        // Mask 0x3 covers the detail bit and the invalidate bit; with neither set, the locals keep
        // their defaults and no view is touched.
        if ((0x3L & dirtyFlags) != 0x0L) {
            SignedNumber money;
            if (withdrawMessageDetail != null) {
                time = withdrawMessageDetail.getTime();
                money = withdrawMessageDetail.getMoney();
                status = withdrawMessageDetail.getStatus();
            } else {
                status = null;
                money = null;
            }
            final boolean hasDetail = withdrawMessageDetail != null;
            final boolean noDetail = withdrawMessageDetail == null;
            if ((0x3L & dirtyFlags) != 0x0L) {
                if (hasDetail) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((0x3L & dirtyFlags) != 0x0L) {
                if (noDetail) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // money.toString() gives the displayed amount; a detail without money leaves
            // moneyString null, and the money text is cleared.
            moneyString = money != null ? money.toString() : null;
            // the menu group shows once a detail is set, the progress bar until then
            visibility = noDetail ? 8 : 0;
            // 8 is View.GONE and 0 is View.VISIBLE, and the two values are always opposite, so
            // exactly one of the two views is shown after each pass.
            visibility2 = hasDetail ? 8 : 0;
        }
        // All five views are written in one block, so the menu visibility, the texts and the bar
        // visibility change together.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            this.menuGroup.setVisibility(visibility);
            TextViewBindingAdapter.setText(this.moneyText, moneyString);
            TextViewBindingAdapter.setText(this.statusText, status);
            TextViewBindingAdapter.setText(this.timeText, time);
            this.progressBar.setVisibility(visibility2);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets rather than ORs bit 2, which drops any pending detail bit; the next pass still
            // reads the current detail field, so that change is still applied.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, and again after any setter or
            // invalidateAll call.
            return this.dirtyFlags != 0L;
        }
    }
}
