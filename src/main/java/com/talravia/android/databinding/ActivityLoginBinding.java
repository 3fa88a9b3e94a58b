/*
 * Binds a single boolean, passwordVisible, to the input type of the login screen's password field,
 * switching it between visible and masked password text. setPasswordVisible stores the flag, sets
 * dirty bit 0x1 under the object lock and schedules a rebind. executeBindings then clears the bits
 * and applies the input type. The constructor resolves the four views once and calls
 * invalidateAll, so the first pass sets the input type from the default false, which masks the
 * password.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.text.InputType;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talravia.android.R;

public class ActivityLoginBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Bits: 0x1 passwordVisible, 0x2 all; both update blocks test 0x3.
     */
    private long dirtyFlags = -1;
    public final Button submitButton;
    private final LinearLayout rootLayout;
    public final EditText passwordInput;
    public final EditText phoneInput;
    private boolean passwordVisible;

    static {
        viewIds.put(R.id.etPhoneNumber, 2);
        viewIds.put(R.id.btnSubmit, 3);
    }

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 and 1 come from binding tags, 2 and 3 through viewIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewIds);
        this.submitButton = (Button) bindings[3];
        this.passwordInput = (EditText) bindings[1];
        this.passwordInput.setTag(null);
        this.phoneInput = (EditText) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 falls inside the 0x3 mask, so the first pass always applies the input type.
            dirtyFlags = 0x2L;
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

    /**
     * Bit 0x1 makes the next pass reapply the password field's input type; id 58 is reported to
     * property listeners.
     */
    public void setPasswordVisible(boolean PasswordVisible) {
        this.passwordVisible = PasswordVisible;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the bits under the lock, so a change made during the pass is kept
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int passwordVisibleInputTypeTextVisiblePasswordInputTypeTextPassword = 0;
        boolean passwordVisible = this.passwordVisible;

        // Both variants keep TYPE_CLASS_TEXT and differ only in the variation: VISIBLE_PASSWORD
        // shows the characters and PASSWORD masks them.
        if ((dirtyFlags & 0x3L) != 0) {
            if(passwordVisible) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
            // read passwordVisible ? visible password text : hidden password text
            passwordVisibleInputTypeTextVisiblePasswordInputTypeTextPassword = passwordVisible
                    ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // setInputType is only bound from API level 3 on
            if(getBuildSdkInt() >= 3) {
                this.passwordInput.setInputType(passwordVisibleInputTypeTextVisiblePasswordInputTypeTextPassword);
            }
        }
    }

    public static ActivityLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or different tag fails the check and throws RuntimeException.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }

    /**
     * Returns the stored flag, which can be ahead of the field's input type until the scheduled
     * pass runs.
     */
    public boolean isPasswordVisible() {
       return passwordVisible;
    }
}
