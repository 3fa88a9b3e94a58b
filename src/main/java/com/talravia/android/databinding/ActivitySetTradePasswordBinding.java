/*
 * Binds the set-trade-password screen to two booleans: settingPassword chooses the icon and prompt
 * shown at the top, and hintVisible shows or hides a hint text view. Each setter marks its own
 * dirty bit (0x1 for the hint, 0x2 for the password-setting flag), and invalidateAll marks 0x4.
 * executeBindings tests the masks 0x5 and 0x6, so it only redoes the views whose inputs changed.
 * The GridPasswordView is found by id and is not bound.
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

import com.talravia.android.R;

public class ActivitySetTradePasswordBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pswView, 4);
    }
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    public final com.jungly.gridpasswordview.GridPasswordView pswView;
    private boolean mHintVisible;
    private boolean mSettingPassword;

    private long dirtyFlags = -1;

    public ActivitySetTradePasswordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0
            );
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.pswView = (com.jungly.gridpasswordview.GridPasswordView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks 0x5 and 0x6, so a full pass updates the icon, prompt and
                // hint. With both booleans at their false defaults, it shows the input-again icon
                // and prompt and an invisible hint.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Setting only this flag yields dirty bits 0x1; 0x1 & 0x6 is zero, so the next pass touches
     * the hint view alone and leaves the icon and prompt as they are.
     */
    public void setHintVisible(boolean HintVisible) {
        this.mHintVisible = HintVisible;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    /**
     * Marks bit 0x2, which matches mask 0x6 but not 0x5, so only the icon and prompt text are
     * rebuilt.
     */
    public void setSettingPassword(boolean SettingPassword) {
        this.mSettingPassword = SettingPassword;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    /**
     * Returns the stored field, which may be newer than what the views show while a rebind is
     * still pending.
     */
    public boolean getSettingPassword() {
        return mSettingPassword;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean hintVisible = mHintVisible;
        // Both booleans are copied once so a pass uses one consistent pair.
        boolean settingPassword = mSettingPassword;
        int hintVisibility = 0;
        Drawable settingPasswordImage = null;
        String settingPasswordText = null;

        if ((dirtyFlags & 0x5L) != 0) {
                if (hintVisible) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
                // hidden hint keeps its space
                hintVisibility = ((!hintVisible) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
                if(settingPassword) {
                        dirtyFlags |= 0x40L | 0x10L;
                }
                else {
                        dirtyFlags |= 0x20L | 0x8L;
                }
                // true selects ic_trade_password and the please-set prompt; false selects
                // ic_trade_password_again and the please-input-again prompt. Each resource is
                // looked up through the view that will show it.
                settingPasswordImage = settingPassword ? DynamicUtil.getDrawableFromResource(mboundView1, R.drawable.ic_trade_password) : DynamicUtil.getDrawableFromResource(mboundView1, R.drawable.ic_trade_password_again);
                settingPasswordText = ((settingPassword) ? (mboundView2.getResources().getString(R.string.please_set_trade_password)) : (mboundView2.getResources().getString(R.string.please_input_trade_password_again)));
        }
        // Views are written only after all values are computed, in separate blocks keyed by the
        // same masks as above.
        if ((dirtyFlags & 0x6L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, settingPasswordImage);
            TextViewBindingAdapter.setText(this.mboundView2, settingPasswordText);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView3.setVisibility(hintVisibility);
        }
    }

    public static ActivitySetTradePasswordBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the root carries the activity_set_trade_password layout tag.
        if (!"layout/activity_set_trade_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySetTradePasswordBinding(bindingComponent, view);
    }

}
