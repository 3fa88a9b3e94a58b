/*
 * Binds the personal screen layout to a version string and a new-version flag. The constructor
 * takes nineteen views from the inflated tree. Each setter stores its value, sets a bit in
 * dirtyFlags under this object's lock and asks for a rebind. executeBindings later takes and
 * clears those bits and touches only the views whose inputs changed. Bit 0x1 stands for
 * currentVersion, 0x2 for hasNewVersion and 0x4 for a full refresh from invalidateAll, so the
 * constructor's final invalidateAll call makes the first pass fill both the version label and the
 * menu visibilities.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.ui.widgets.RoundImageView;

public class PersonalBinding extends ViewDataBinding {

    private final static ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps layout ids to slots of the array returned by mapBindings. Slots 6 to 18 come from here,
     * while slots 0 to 5 hold the root and the views whose tags the constructor clears.
     */
    private final static android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(R.id.ivAvatar, 6);
        viewIdMap.put(R.id.tvNickname, 7);
        viewIdMap.put(R.id.menu_icon1, 8);
        viewIdMap.put(R.id.menu_icon2, 9);
        viewIdMap.put(R.id.menu_icon3, 10);
        viewIdMap.put(R.id.menu_icon4, 11);
        viewIdMap.put(R.id.menu_icon5, 12);
        viewIdMap.put(R.id.arrow, 13);
        viewIdMap.put(R.id.new_version_layout, 14);
        viewIdMap.put(R.id.new_version_txt, 15);
        viewIdMap.put(R.id.menu_icon6, 16);
        viewIdMap.put(R.id.menu_icon7, 17);
        viewIdMap.put(R.id.progressBar, 18);
    }

    // views
    private final FrameLayout rootLayout;
    public final ImageView arrowImage;
    private final LinearLayout firstMenuLayout;
    public final RoundImageView avatarImage;
    private final LinearLayout secondMenuLayout;
    private final RelativeLayout thirdMenuLayout;
    private final Button logoutButton;
    public final ImageView menuIcon1;
    public final ImageView menuIcon2;
    public final ImageView menuIcon3;
    public final ImageView menuIcon4;
    public final ImageView menuIcon5;
    public final ImageView menuIcon6;
    public final ImageView menuIcon7;
    public final RelativeLayout newVersionLayout;
    public final TextView newVersionText;
    public final ContentLoadingProgressBar progressBar;
    public final TextView nicknameText;
    public final TextView versionText;

    // variables
    private String currentVersion;
    /**
     * Read by executeBindings to choose between the second and third menu layouts; it stays false
     * until setHasNewVersion is called.
     */
    private boolean hasNewVersion;

    // values
    private long dirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    public PersonalBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 19 is the array size, one slot per index cast below; if the inflated layout doesn't
        // match, a cast to the wrong type throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, includedLayouts, viewIdMap);
        this.arrowImage = (ImageView) bindings[13];
        this.versionText = (TextView) bindings[4];
        this.versionText.setTag(null);
        this.avatarImage = (RoundImageView) bindings[6];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstMenuLayout = (LinearLayout) bindings[1];
        this.firstMenuLayout.setTag(null);
        this.secondMenuLayout = (LinearLayout) bindings[2];
        this.secondMenuLayout.setTag(null);
        this.thirdMenuLayout = (RelativeLayout) bindings[3];
        this.thirdMenuLayout.setTag(null);
        this.logoutButton = (Button) bindings[5];
        this.logoutButton.setTag(null);
        this.menuIcon1 = (ImageView) bindings[8];
        this.menuIcon2 = (ImageView) bindings[9];
        this.menuIcon3 = (ImageView) bindings[10];
        this.menuIcon4 = (ImageView) bindings[11];
        this.menuIcon5 = (ImageView) bindings[12];
        this.menuIcon6 = (ImageView) bindings[16];
        this.menuIcon7 = (ImageView) bindings[17];
        this.newVersionLayout = (RelativeLayout) bindings[14];
        this.newVersionText = (TextView) bindings[15];
        this.progressBar = (ContentLoadingProgressBar) bindings[18];
        this.nicknameText = (TextView) bindings[7];
        setRootTag(root);
        // invalidate flag value for data mapping
        invalidateAll();
    }

    /**
     * Accepts only a root view whose tag equals this layout's marker. Any other view, including
     * one with a null tag, makes it throw RuntimeException before any slot is cast.
     */
    public static PersonalBinding bind(View view, DataBindingComponent component) {
        if (!"layout/activity_personal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PersonalBinding(component, view);
    }

    /**
     * Stores the value before setting bit 0x1, so a rebind that sees the bit reads the new string.
     * 73 is the field id passed to property observers.
     */
    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(73);
        super.requestRebind();
    }

    /**
     * Uses the same pattern as setCurrentVersion, with bit 0x2 and field id 32. The views change
     * only on the next executeBindings, not here.
     */
    public void setHasNewVersion(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        this.notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets a
            // fresh bit and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String currentVersionValue = currentVersion;
        int secondMenuVisibility = 0;
        boolean hasNewVersionValue = false;
        int thirdMenuVisibility = 0;

        String versionLabel = null;

        // Mask 0x5 matches a currentVersion change or a full refresh. The label is formatted from
        // R.string.current_version with the current value, which is null if no version was ever
        // set.
        if ((dirtyFlags & 0x5L) != 0) {
            versionLabel = versionText.getResources().getString(R.string.current_version, currentVersionValue);
        }
        // Mask 0x6 matches a hasNewVersion change or a full refresh. For example, true gives the
        // second menu VISIBLE and the third GONE, and false gives the reverse.
        if ((dirtyFlags & 0x6L) != 0) {
            hasNewVersionValue = hasNewVersion;
            if ((dirtyFlags & 0x6L) != 0) {
                if (hasNewVersionValue) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }
            secondMenuVisibility = hasNewVersionValue ? View.VISIBLE : View.GONE;
            thirdMenuVisibility = hasNewVersionValue ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.versionText, versionLabel);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.secondMenuLayout.setVisibility(secondMenuVisibility);
            this.thirdMenuLayout.setVisibility(thirdMenuVisibility);
            // The logout button reuses the second menu's visibility, so it shows only when
            // hasNewVersion is true.
            this.logoutButton.setVisibility(secondMenuVisibility);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than ORing them, overwriting the all-ones start value. 0x4
            // matches both masks in executeBindings, so every bound view is refreshed.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until a pass of executeBindings clears the bits, and
        // again after any setter or invalidateAll.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
