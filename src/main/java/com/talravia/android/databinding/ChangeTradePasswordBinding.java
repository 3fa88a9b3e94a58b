/*
 * Binds the trade-password change screen, where an icon, a title and a hint change with the
 * current step and with whether a new password is being entered. setNewPassword sets bit 0x1,
 * setStep sets bit 0x2, and bit 0x4 is the invalidate bit. executeBindings recomputes the hint
 * visibility under mask 5 and the icon and title under mask 6. It also uses the internal bit 0x200
 * within the same pass to pick the title for non-zero steps.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravia.android.R;
import com.jungly.gridpasswordview.GridPasswordView;

public class ChangeTradePasswordBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final GridPasswordView passwordView;
    private final LinearLayout rootLayout;
    private final ImageView iconImage;
    private final TextView titleText;
    private final TextView hintText;
    private boolean newPassword;
    /**
     * Step 0 selects the old-password title, step 1 the new-password title, and any other value
     * the input-again title. Only step 2 selects the ic_trade_password_again icon.
     */
    private int step;
    // bit 0: newPassword, bit 1: step, bit 2: invalidate all
    private long mDirtyFlags = -1;

    static {
        // Only the password grid is found by id; the icon, title and hint at slots 1 to 3 are
        // found by tag.
        sViewsWithIds.put(R.id.pswView, 4);
    }

    public ChangeTradePasswordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.hintText = (TextView) bindings[3];
        this.hintText.setTag(null);
        this.passwordView = (GridPasswordView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public static ChangeTradePasswordBinding bind(View view, DataBindingComponent component) {
        if (!"layout/activity_change_trade_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChangeTradePasswordBinding(component, view);
    }

    /**
     * Bit 0x1 falls only in mask 5, so this refreshes the hint alone.
     */
    public void setNewPassword(boolean newPassword) {
        this.newPassword = newPassword;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    /**
     * Bit 0x2 falls only in mask 6, so this refreshes the icon and title but not the hint.
     */
    public void setStep(int step) {
        this.step = step;
        synchronized (this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String titleStr = null;
        int hintVisibility = 0;
        Drawable iconDrawable = null;
        boolean stepZero = false;
        boolean newPassword = this.newPassword;
        int step = this.step;
        if ((dirtyFlags & 5) != 0) {
            if ((dirtyFlags & 5) != 0) {
                if (newPassword) {
                    dirtyFlags |= 0x100;
                } else {
                    dirtyFlags |= 0x80;
                }
            }
            // True shows the hint. False makes it INVISIBLE, which keeps its space in the layout
            // rather than collapsing it.
            hintVisibility = newPassword ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 6) != 0) {
            stepZero = step == 0;
            boolean notStepTwo = step != 2;
            if ((dirtyFlags & 6) != 0) {
                if (stepZero) {
                    dirtyFlags |= 0x400;
                } else {
                    dirtyFlags |= 0x200;
                }
            }
            if ((dirtyFlags & 6) != 0) {
                if (notStepTwo) {
                    dirtyFlags |= 0x10;
                } else {
                    dirtyFlags |= 0x8;
                }
            }
            // The icon depends only on whether step is 2. Step 2 uses the again drawable; steps 0,
            // 1, 3 and any other value use the plain one.
            iconDrawable = notStepTwo ? DynamicUtil.getDrawableFromResource(this.iconImage, R.drawable.ic_trade_password)
                    : DynamicUtil.getDrawableFromResource(this.iconImage, R.drawable.ic_trade_password_again);
        }
        // Bit 0x200 was set just above when mask 6 matched and step is not 0, so this branch runs
        // in the same pass. Step 1 picks the new-password title, and 2 or any other non-zero step
        // picks the input-again title.
        if ((dirtyFlags & 0x200) != 0) {
            boolean stepOne = step == 1;
            if ((dirtyFlags & 0x200) != 0) {
                if (stepOne) {
                    dirtyFlags |= 0x40;
                } else {
                    dirtyFlags |= 0x20;
                }
            }
            titleStr = stepOne ? this.titleText.getResources().getString(R.string.please_input_new_trade_password) : this.titleText.getResources().getString(R.string.please_input_trade_password_again);
        }
        // For step 0, bit 0x200 was never set, so titleStr is still null here and the old-password
        // title fills it. The title is written only under mask 6, so the else branch never reaches
        // the screen.
        if ((dirtyFlags & 6) != 0) {
            if (stepZero) {
                titleStr = this.titleText.getResources().getString(R.string.please_input_old_trade_password);
            }
        } else {
            titleStr = null;
        }
        if ((dirtyFlags & 6) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconImage, iconDrawable);
            TextViewBindingAdapter.setText(this.titleText, titleStr);
        }
        if ((dirtyFlags & 5) != 0) {
            this.hintText.setVisibility(hintVisibility);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the last value given to setStep, or 0 if setStep has not been called.
     */
    public int getStep() {
        return this.step;
    }
}
