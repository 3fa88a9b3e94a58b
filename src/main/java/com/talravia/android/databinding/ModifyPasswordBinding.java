/*
 * Drives three password-form switches on a layout with three text fields and two icons: whether
 * the clear icon shows, whether the toggle icon shows, and whether two of the fields display their
 * text. Each setter raises its own dirty bit (1, 2 or 4) and requests a rebind, and invalidateAll
 * raises bit 8. executeBindings pairs each variable's bit with bit 8 through the masks 0x9, 0xA
 * and 0xC, so only the views tied to a changed variable are written. etConfirmPassword is found by
 * id, and the bindings never touch it.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talravia.android.R;

public class ModifyPasswordBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.etConfirmPassword, 5);
    }

    // views
    private final LinearLayout rootLayout;
    private final ImageView clearIcon;
    private final ImageView toggleIcon;
    public final EditText etConfirmPassword;
    public final EditText etPassword;
    public final EditText etNewPassword;
    // variables
    private boolean showToggle;
    private boolean showClear;
    private boolean passwordVisible;

    // dirty flag
    private long dirtyFlags = -1L;

    public ModifyPasswordBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // No setTag(null) follows for this field, unlike the views located by tag below.
        this.etConfirmPassword = (EditText) bindings[5];
        this.etPassword = (EditText) bindings[1];
        this.etPassword.setTag(null);
        this.etNewPassword = (EditText) bindings[2];
        this.etNewPassword.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clearIcon = (ImageView) bindings[3];
        this.clearIcon.setTag(null);
        this.toggleIcon = (ImageView) bindings[4];
        this.toggleIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ModifyPasswordBinding bind(final View view, final DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        // Only a root tagged with this exact layout string is accepted; any other tag, null
        // included, throws.
        if (!"layout/activity_modify_password_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ModifyPasswordBinding(bindingComponent, view);
    }

    /**
     * Stores the flag and raises bit 1. A false value hides the clear icon with View.INVISIBLE,
     * which keeps its space in the layout.
     */
    public void setShowClear(final boolean showClear) {
        this.showClear = showClear;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    /**
     * Works like setShowClear for the toggle icon, using bit 2 and mask 0xA.
     */
    public void setShowToggle(final boolean showToggle) {
        this.showToggle = showToggle;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Sets bit 4. Only the 0xC mask, which drives both input types, reacts to it.
     */
    public void setPasswordVisible(final boolean passwordVisible) {
        this.passwordVisible = passwordVisible;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final boolean showClear = this.showClear;
        final boolean showToggle = this.showToggle;
        final boolean passwordVisible = this.passwordVisible;
        int visibility = 0;
        int visibility2 = 0;
        int inputType = 0;
        // Example: after only setShowClear(false), the flags are 1, so 1 & 0x9 is nonzero while 1
        // & 0xA and 1 & 0xC are zero; only the clear icon is written, with 4.
        if ((dirtyFlags & 0x9L) != 0x0L) {
            if ((dirtyFlags & 0x9L) != 0x0L) {
                if (showClear) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // 4 is View.INVISIBLE and 0 is View.VISIBLE.
            visibility = ((!showClear) ? 4 : 0);
        }
        if ((dirtyFlags & 0xAL) != 0x0L) {
            if ((dirtyFlags & 0xAL) != 0x0L) {
                if (showToggle) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            visibility2 = ((!showToggle) ? 4 : 0);
        }
        if ((dirtyFlags & 0xCL) != 0x0L) {
            if ((dirtyFlags & 0xCL) != 0x0L) {
                if (passwordVisible) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            // 145: visible password text, 129: hidden password text
            inputType = (passwordVisible ? 145 : 129);
        }
        // setInputType is applied only when the build SDK level is at least 3; etConfirmPassword
        // keeps whatever input type its layout gives it.
        if ((dirtyFlags & 0xCL) != 0x0L && getBuildSdkInt() >= 3) {
            // Both fields receive the same type, so they show or hide their text together.
            this.etPassword.setInputType(inputType);
            this.etNewPassword.setInputType(inputType);
        }
        if ((dirtyFlags & 0x9L) != 0x0L) {
            this.clearIcon.setVisibility(visibility);
        }
        if ((dirtyFlags & 0xAL) != 0x0L) {
            this.toggleIcon.setVisibility(visibility2);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is part of all three masks, so the pass after invalidateAll writes both icons
            // and both input types from the current fields. Those fields start false, which gives
            // INVISIBLE icons and hidden text.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until a pass has consumed every raised bit.
            return this.dirtyFlags != 0L;
        }
    }
}
