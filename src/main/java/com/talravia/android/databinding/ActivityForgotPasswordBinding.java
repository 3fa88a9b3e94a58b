/*
 * Drives the forgot-password screen's two clear icons and the input type of both password fields
 * from three booleans. Each setter stores its value, ORs in its own bit (0x1 for phone, 0x2 for
 * verify, 0x4 for password) and schedules a rebind. invalidateAll sets 0x20, which every mask in
 * executeBindings includes, so the first pass applies all three values. Because the masks are
 * 0x21, 0x22 and 0x24, each setter refreshes only its own views. The send-code button, phone and
 * code fields and submit button are only exposed to callers.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravia.android.R;

public class ActivityForgotPasswordBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etPhoneNumber, 5);
        sViewsWithIds.put(R.id.btnSendVerifyCode, 6);
        sViewsWithIds.put(R.id.etVerifyCode, 7);
        // Four views come by id in slots 5 to 8. Slots 0 to 4 are tagged views, including the two
        // clear icons and both password fields that executeBindings updates.
        sViewsWithIds.put(R.id.toSubmit, 8);
    }
    // views
    public final TextView btnSendVerifyCode;
    public final EditText etPassword;
    public final EditText etPasswordConfirm;
    public final EditText etPhoneNumber;
    public final EditText etVerifyCode;
    private final LinearLayout rootLayout;
    /**
     * The clear icons are private because only executeBindings changes them; callers drive them
     * through the visibility setters.
     */
    private final ImageView toClearPhone;
    private final ImageView toClearVerify;
    public final Button toSubmit;
    // variables
    private boolean phoneClearVisible;
    private boolean verifyClearVisible;
    private boolean passwordVisible;
    // dirty flags, all set until the first rebind
    private long mDirtyFlags = -1L;

    public ActivityForgotPasswordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnSendVerifyCode = (TextView) bindings[6];
        this.etPassword = (EditText) bindings[3];
        this.etPassword.setTag(null);
        this.etPasswordConfirm = (EditText) bindings[1];
        this.etPasswordConfirm.setTag(null);
        this.etPhoneNumber = (EditText) bindings[5];
        this.etVerifyCode = (EditText) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toClearPhone = (ImageView) bindings[2];
        this.toClearPhone.setTag(null);
        this.toClearVerify = (ImageView) bindings[4];
        this.toClearVerify.setTag(null);
        this.toSubmit = (Button) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the catch-all bit: it lies in masks 0x21, 0x22 and 0x24, so one call
                // reapplies both icon visibilities and both input types.
                mDirtyFlags = 0x20L;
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
     * Sets only bit 0x1, so the next pass touches just the phone clear icon; the same value twice
     * still causes a rebind.
     */
    public void setPhoneClearVisible(boolean phoneClearVisible) {
        this.phoneClearVisible = phoneClearVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers get a property-changed event before the rebind is scheduled;
        // setPasswordVisible sends no such event.
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    /**
     * Works like the phone setter but with bit 0x2, which only mask 0x22 picks up, so just the
     * verify clear icon is refreshed.
     */
    public void setVerifyClearVisible(boolean verifyClearVisible) {
        this.verifyClearVisible = verifyClearVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * Sets bit 0x4, so only the password input types (mask 0x24) are reapplied on the next pass.
     */
    public void setPasswordVisible(boolean passwordVisible) {
        this.passwordVisible = passwordVisible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Scheduling the rebind here applies the new input type on the next pass, even though no
        // observers are notified.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int toClearPhoneAndroidVisibilityToClearPhoneClearVisibleViewVISIBLEViewINVISIBLE = 0;
        int toClearVerifyAndroidVisibilityToClearVerifyVerifyClearVisibleVIEWVISIBLEVIEWINVISIBLE = 0;
        int passwordInputType = 0;
        // Taking the flags and clearing them under the lock lets a setter that runs during this
        // pass set its bit again for the following pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the lock is released; if a setter runs in between, its value
        // is used here and its bit stays set, so the next pass reads it again.
        boolean phoneClearVisible = this.phoneClearVisible;
        boolean verifyClearVisible = this.verifyClearVisible;
        boolean passwordVisible = this.passwordVisible;

        // Example: after setPhoneClearVisible(true) the flags are 0x1; 0x1 & 0x21 is non-zero and
        // the result is VISIBLE, while 0x1 & 0x22 and 0x1 & 0x24 are zero, so the other views are
        // not touched.
        if ((dirtyFlags & 0x21L) != 0) {
                if(phoneClearVisible) {
                        // Bits 0x100 to 0x800 only record which branch was taken; none of the
                        // masks tested later include them.
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            // read phoneClearVisible ? View.VISIBLE : View.INVISIBLE
            toClearPhoneAndroidVisibilityToClearPhoneClearVisibleViewVISIBLEViewINVISIBLE = ((phoneClearVisible) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x22L) != 0) {
                if(verifyClearVisible) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            // read verifyClearVisible ? View.VISIBLE : View.INVISIBLE
            toClearVerifyAndroidVisibilityToClearVerifyVerifyClearVisibleVIEWVISIBLEVIEWINVISIBLE = ((verifyClearVisible) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Example: setPasswordVisible(true) leaves 0x4, which passes 0x24, so both password fields
        // get type 145; false gives 129.
        if ((dirtyFlags & 0x24L) != 0) {
                if(passwordVisible) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            // text with visible password (145) or text with hidden password (129)
            passwordInputType = ((passwordVisible) ? (145) : (129));
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // Input types are applied only when the build SDK is 3 or higher; below that, both
            // fields keep the input type set in the layout.
            if(getBuildSdkInt() >= 3) {
                this.etPassword.setInputType(passwordInputType);
                this.etPasswordConfirm.setInputType(passwordInputType);
            }
        }
        // The visibility writes reuse the masks of the compute blocks, so a view is written only
        // when its own value was just computed in this pass.
        if ((dirtyFlags & 0x21L) != 0) {
            this.toClearPhone.setVisibility(toClearPhoneAndroidVisibilityToClearPhoneClearVisibleViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.toClearVerify.setVisibility(toClearVerifyAndroidVisibilityToClearVerifyVerifyClearVisibleVIEWVISIBLEVIEWINVISIBLE);
        }
    }

    public static ActivityForgotPasswordBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this exact layout tag is accepted; anything else throws with the
        // tag in the message.
        if (!"layout/activity_forgot_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityForgotPasswordBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): phoneClearVisible
        flag 1 (0x2L): verifyClearVisible
        flag 2 (0x4L): passwordVisible
        flag 5 (0x20L): null
        flag 6 (0x40L): verifyClearVisible ? View.VISIBLE : View.INVISIBLE
        flag 7 (0x80L): verifyClearVisible ? View.VISIBLE : View.INVISIBLE
        flag 8 (0x100L): phoneClearVisible ? View.VISIBLE : View.INVISIBLE
        flag 9 (0x200L): phoneClearVisible ? View.VISIBLE : View.INVISIBLE
        flag 10 (0x400L): passwordVisible ? 145 : 129
        flag 11 (0x800L): passwordVisible ? 145 : 129
    flag mapping end*/
}
