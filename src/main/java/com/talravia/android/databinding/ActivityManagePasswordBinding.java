/*
 * Binding for the trade-password screen, driven by switchChecked (dirty bit 0x1) and
 * passwordStatus (bit 0x2), with bit 0x4 for a full invalidation. From these, executeBindings sets
 * the switch and its label and chooses between set and change wording for the action text. It also
 * decides whether the password row is clickable and its text enabled. Each pass touches only the
 * views whose inputs are dirty.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.talravia.android.R;

public class ActivityManagePasswordBinding extends ViewDataBinding {

    public static ActivityManagePasswordBinding bind(View view, DataBindingComponent component) {
        if (!"layout/activity_manage_password_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new ActivityManagePasswordBinding(component, view);
    }

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;

    private final LinearLayout rootLayout;
    private final RelativeLayout passwordRow;
    private final TextView passwordActionText;
    private final TextView passwordStateText;
    public final ImageView menuIcon1;
    public final ImageView menuIcon2;
    public final ImageView menuIcon3;
    public final Switch tradePasswordSwitch;

    static {
        sViewsWithIds.put(R.id.menu_icon1, 5);
        sViewsWithIds.put(R.id.menu_icon2, 6);
        sViewsWithIds.put(R.id.menu_icon3, 7);
    }

    public ActivityManagePasswordBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // Eight slots: 0 to 4 are found by tag, and 5 to 7 come from the id table.
        Object[] objs = mapBindings(component, root, 8, includes, sViewsWithIds);
        rootLayout = (LinearLayout) objs[0];
        rootLayout.setTag(null);
        passwordRow = (RelativeLayout) objs[1];
        passwordRow.setTag(null);
        passwordActionText = (TextView) objs[2];
        passwordActionText.setTag(null);
        passwordStateText = (TextView) objs[3];
        passwordStateText.setTag(null);
        menuIcon1 = (ImageView) objs[5];
        menuIcon2 = (ImageView) objs[6];
        menuIcon3 = (ImageView) objs[7];
        tradePasswordSwitch = (Switch) objs[4];
        tradePasswordSwitch.setTag(null);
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
        // "-1" means no trade password has been set yet
        boolean passwordNotSet = false;
        boolean switchChecked = this.switchChecked;
        java.lang.String passwordStatus = this.passwordStatus;
        java.lang.String passwordStateString;
        // Mask 0x5 (switch or invalidate) drives the state label: a checked switch shows the close
        // text, an unchecked one the open text.
        if ((dirtyFlags & 0x5L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                if (switchChecked)
                    dirtyFlags |= 0x10L;
                else
                    dirtyFlags |= 0x8L;
            }
            if (switchChecked)
                passwordStateString = passwordStateText.getResources().getString(R.string.close_trade_password);
            else
                passwordStateString = passwordStateText.getResources().getString(R.string.open_trade_password);
        } else {
            passwordStateString = null;
        }
        java.lang.String passwordActionString;
        if ((dirtyFlags & 0x7L) != 0) {
            // A null status counts as a password being set; only the exact string "-1" means none.
            if (passwordStatus != null) {
                passwordNotSet = passwordStatus.equals("-1");
            }
            // Action text depends only on the status bit or invalidation (mask 0x6); "-1" selects
            // the set wording, anything else the change wording.
            if ((dirtyFlags & 0x6L) != 0) {
                if (passwordNotSet)
                    dirtyFlags |= 0x40L;
                else
                    dirtyFlags |= 0x20L;
            }
            // Bit 0x80 is raised only when a password exists; the next block uses it to decide
            // whether the switch matters for the row.
            if ((dirtyFlags & 0x7L) != 0) {
                if (passwordNotSet)
                    dirtyFlags |= 0x100L;
                else
                    dirtyFlags |= 0x80L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (passwordNotSet)
                    passwordActionString = passwordActionText.getResources().getString(R.string.set_trade_password);
                else
                    passwordActionString = passwordActionText.getResources().getString(R.string.change_trade_password);
            } else {
                passwordActionString = null;
            }
        } else {
            passwordActionString = null;
        }
        boolean rowEnabled;
        // Together with the override below, rowEnabled ends as passwordNotSet || !switchChecked.
        // E.g. status "-1" with the switch on gives true, status "0" with it on gives false, and
        // status "0" with it off gives true.
        if ((dirtyFlags & 0x80L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                if (switchChecked)
                    dirtyFlags |= 0x10L;
                else
                    dirtyFlags |= 0x8L;
            }
            rowEnabled = !switchChecked;
        } else {
            rowEnabled = false;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            if (passwordNotSet)
                rowEnabled = true;
        } else {
            rowEnabled = false;
        }
        // Mask 0x7 means any change refreshes the row, so toggling the switch alone updates
        // clickability but leaves the action text untouched.
        if ((dirtyFlags & 0x7L) != 0) {
            this.passwordRow.setClickable(rowEnabled);
            this.passwordActionText.setEnabled(rowEnabled);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.passwordActionText, passwordActionString);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.passwordStateText, passwordStateString);
            CompoundButtonBindingAdapter.setChecked(this.tradePasswordSwitch, switchChecked);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full invalidation sets only bit 0x4, which every mask above includes, so the next
            // pass refreshes all bound views.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    private String passwordStatus;

    /**
     * Each setter raises its own bit, notifies its property id and requests a rebind.
     */
    public void setPasswordStatus(String PasswordStatus) {
        this.passwordStatus = PasswordStatus;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    private boolean switchChecked;

    public void setSwitchChecked(boolean SwitchChecked) {
        this.switchChecked = SwitchChecked;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
}
