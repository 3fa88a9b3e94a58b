/*
 * Binds the registration form to two booleans: one shows or hides a verification icon, and the
 * other switches the password field between visible and hidden input. Each setter sets its own bit
 * (0x1 or 0x2) under the lock and requests a rebind, and invalidateAll sets 0x8. executeBindings
 * updates only the view tied to each changed bit, and 0x8 refreshes both. The other inputs and
 * buttons are exposed as fields for the screen to read and wire up.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravia.android.R;

public class RegisterBinding extends ViewDataBinding {

    private final static ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Ids fill slots 3 to 8 of the mapBindings array; slots 0 to 2 are the root, the password
     * field and the icon, whose tags the constructor clears.
     */
    private final static android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(R.id.etPhoneNumber, 3);
        viewIdMap.put(R.id.btnSendVerifyCode, 4);
        viewIdMap.put(R.id.etVerifyCode, 5);
        viewIdMap.put(R.id.etNickname, 6);
        viewIdMap.put(R.id.cbAgreedProtocol, 7);
        viewIdMap.put(R.id.btn_register, 8);
    }

    // views
    public final Button registerButton;
    public final TextView sendVerifyCodeButton;
    public final CheckBox agreedProtocolCheckBox;
    public final EditText nicknameEdit;
    public final EditText passwordEdit;
    public final EditText phoneNumberEdit;
    public final EditText verifyCodeEdit;
    private final LinearLayout rootLayout;
    private final ImageView verifyIcon;

    // variables
    private boolean showVerifyIcon;
    /**
     * Defaults to false, so the first pass applies the hidden-password input type.
     */
    private boolean passwordVisible;
    // values
    private long dirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    public RegisterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are nine slots, one per index cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap);
        this.registerButton = (Button) bindings[8];
        this.sendVerifyCodeButton = (TextView) bindings[4];
        this.agreedProtocolCheckBox = (CheckBox) bindings[7];
        this.nicknameEdit = (EditText) bindings[6];
        this.passwordEdit = (EditText) bindings[1];
        this.passwordEdit.setTag(null);
        this.phoneNumberEdit = (EditText) bindings[3];
        this.verifyCodeEdit = (EditText) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.verifyIcon = (ImageView) bindings[2];
        this.verifyIcon.setTag(null);
        setRootTag(root);
        // invalidate flag value for data mapping
        invalidateAll();
    }

    /**
     * Throws RuntimeException unless the view's tag is this layout's marker; a null tag also
     * fails.
     */
    public static RegisterBinding bind(View view, DataBindingComponent component) {
        if (!"layout/activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RegisterBinding(component, view);
    }

    /**
     * Sets bit 0x1 and notifies field id 45; the icon's visibility changes on the next
     * executeBindings.
     */
    public void setShowVerifyIcon(boolean showVerifyIcon) {
        this.showVerifyIcon = showVerifyIcon;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(45);
        super.requestRebind();
    }

    /**
     * Returns the last stored value, which may not yet be applied to the field while a rebind is
     * pending.
     */
    public boolean isPasswordVisible() {
        return passwordVisible;
    }

    /**
     * Sets bit 0x2 and notifies field id 58; the input type changes on the next executeBindings.
     */
    public void setPasswordVisible(boolean passwordVisible) {
        this.passwordVisible = passwordVisible;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        this.notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final boolean showVerifyIcon = this.showVerifyIcon;
        // Both flags are copied once, so this pass works on one consistent pair of values.
        final boolean passwordVisible = this.passwordVisible;
        int verifyIconVisibility = 0;
        int passwordInputType = 0;

        // Mask 0x9 matches the icon bit or a full refresh. A false flag makes the icon INVISIBLE,
        // so it keeps its space in the layout, rather than GONE.
        if ((dirtyFlags & 0x9L) != 0) {

                if ((dirtyFlags & 0x9L) != 0) {
                    if (showVerifyIcon) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }

                verifyIconVisibility = showVerifyIcon ? View.VISIBLE : View.INVISIBLE;

        }

        // Mask 0xa matches the password bit or a full refresh.
        if ((dirtyFlags & 0xaL) != 0) {

                if ((dirtyFlags & 0xaL) != 0) {
                    if (passwordVisible) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }

                // 145: visible password text, 129: hidden password text
                passwordInputType = passwordVisible ? 145 : 129;

        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The input type is written only when the build SDK level reported by getBuildSdkInt
            // is at least 3.
            if (getBuildSdkInt() >= 3) {
                this.passwordEdit.setInputType(passwordInputType);
            }
        }

        if ((dirtyFlags & 0x9L) != 0) {

            this.verifyIcon.setVisibility(verifyIconVisibility);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones start value; 0x8 falls in both masks, so both the icon and the
            // password field are refreshed.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
