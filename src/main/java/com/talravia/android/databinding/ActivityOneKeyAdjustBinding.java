/*
 * Binds a PositionInfo object onto a fixed set of views. The constructor looks the views up and
 * schedules a first bind. setPositionInfo stores a new object and asks for a rebind, and
 * executeBindings later copies the object's fields into the views. mDirtyFlags records pending
 * work and is read and written only while synchronized on this. Bit 1 means the object was
 * replaced, and bit 2 means the whole layout was invalidated. A null object hides the scroll area,
 * disables the action button and leaves every bound text null.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.services.retrofit.model.PositionInfo;
import com.talravia.android.ui.binding.AssetBindingAdapters;
import com.orhanobut.simplelistview.SimpleListView;

public class ActivityOneKeyAdjustBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids of views that only need to be found to slots in the array that mapBindings
     * fills. Slots 0 to 6 are not listed here, and they are the views whose tags the constructor
     * clears.
     */
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout bottomLayout;
    public final Button actionButton;
    public final SimpleListView list;
    public final TextView playText;
    public final TextView statusText;
    public final TextView tipsText;
    public final RelativeLayout tipsLayout;
    public final View topLine;
    public final TextView allocationValueText;
    public final TextView titleView;
    public final ImageView voiceImage;
    private final LinearLayout rootLayout;
    private final ScrollView scrollView;
    private final TextView titleText;
    private final LinearLayout voiceLayout;
    private final TextView messageText;
    /**
     * Starts with every bit set. The constructor's invalidateAll call then replaces this with 2.
     */
    private long mDirtyFlags = -1L;
    private PositionInfo positionInfo;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.voice_img, 7);
        sViewsWithIds.put(R.id.play_txt, 8);
        sViewsWithIds.put(R.id.status_txt, 9);
        sViewsWithIds.put(R.id.tvTitle, 10);
        sViewsWithIds.put(R.id.tvAllocationValue, 11);
        sViewsWithIds.put(R.id.list, 12);
        sViewsWithIds.put(R.id.bottom_lay, 13);
        sViewsWithIds.put(R.id.tips_layout, 14);
        sViewsWithIds.put(R.id.top_line, 15);
    }

    public ActivityOneKeyAdjustBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 16 is the slot count, covering indexes 0 to 15. Each slot is cast to the widget type the
        // layout is expected to hold there, so a layout with a different widget at that slot would
        // fail with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.bottomLayout = (LinearLayout) bindings[13];
        this.actionButton = (Button) bindings[6];
        this.actionButton.setTag(null);
        this.list = (SimpleListView) bindings[12];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scrollView = (ScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.voiceLayout = (LinearLayout) bindings[3];
        this.voiceLayout.setTag(null);
        this.messageText = (TextView) bindings[4];
        this.messageText.setTag(null);
        this.playText = (TextView) bindings[8];
        this.statusText = (TextView) bindings[9];
        this.tipsText = (TextView) bindings[5];
        this.tipsText.setTag(null);
        this.tipsLayout = (RelativeLayout) bindings[14];
        this.topLine = (View) bindings[15];
        this.allocationValueText = (TextView) bindings[11];
        this.titleView = (TextView) bindings[10];
        this.voiceImage = (ImageView) bindings[7];
        setRootTag(root);
        // Schedules the first pass so the views show the null-object state (scroll area gone,
        // button disabled) before any setter runs.
        invalidateAll();
    }

    public static ActivityOneKeyAdjustBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying exactly this tag string is accepted. Any other tag, including null,
        // falls through to the exception below.
        if ("layout/activity_one_key_adjust_0".equals(view.getTag())) {
            return new ActivityOneKeyAdjustBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * The field is assigned before the flag is raised, so the pass that sees bit 1 reads the new
     * object. Passing null is allowed and gives the hidden state.
     */
    public void setPositionInfo(PositionInfo positionInfo) {
        this.positionInfo = positionInfo;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean positionInfoEnableFlag = false;
        int scrollViewVisibility = 0;
        String positionInfoTips = null;
        String positionInfoVocalityUrl = null;
        boolean positionInfoVocalityUrlEmpty = false;
        int voiceLayoutVisibility = 0;
        String positionInfoTitle = null;
        String positionInfoMessage = null;
        String actionButtonColor = null;
        String positionInfoButtonText = null;
        synchronized (this) {
            // Taking and clearing the flags in one synchronized step means a setter call made
            // during this pass raises the bits again for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PositionInfo positionInfo = this.positionInfo;
        // Mask 3 tests bits 1 and 2 together. When neither is set, no value is computed and no
        // view is touched.
        if ((dirtyFlags & 3L) != 0L) {
            boolean positionInfoIsNull;
            if (positionInfo == null) {
                positionInfoIsNull = true;
            } else {
                positionInfoIsNull = false;
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (positionInfoIsNull) {
                    // Bits from 4 upward only record which branch of each condition was taken, and
                    // nothing later in this method reads them.
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }
            if (positionInfo != null) {
                // The button's enabled state and its color both follow isNextDisable(). For
                // example, true enables the button and picks the first color string, while false,
                // or a null object, disables it and picks the second.
                positionInfoEnableFlag = positionInfo.isNextDisable();
                positionInfoTips = positionInfo.tips;
                positionInfoVocalityUrl = positionInfo.vocalityUrl;
                positionInfoTitle = positionInfo.title;
                positionInfoMessage = positionInfo.message;
                positionInfoButtonText = positionInfo.btnTxt;
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (positionInfoEnableFlag) {
                    dirtyFlags |= 8L;
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 4L;
                    dirtyFlags |= 16L;
                }
            }
            if (positionInfoIsNull) {
                scrollViewVisibility = View.GONE;
            } else {
                scrollViewVisibility = View.VISIBLE;
            }
            if (positionInfoEnableFlag) {
                actionButtonColor = "#7F7DFF";
            } else {
                actionButtonColor = "#C8C8C8";
            }
            // TextUtils.isEmpty treats a null URL and a zero-length URL alike, so a missing object
            // or missing URL sets the voice row to GONE.
            positionInfoVocalityUrlEmpty = TextUtils.isEmpty(positionInfoVocalityUrl);
            if ((dirtyFlags & 3L) != 0L) {
                if (positionInfoVocalityUrlEmpty) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }
            if (positionInfoVocalityUrlEmpty) {
                voiceLayoutVisibility = View.GONE;
            } else {
                voiceLayoutVisibility = View.VISIBLE;
            }
        }
        // Every bound view is written in the same pass. With a null object the text adapters
        // receive null for the title, message, tips and button text.
        if ((3L & dirtyFlags) != 0L) {
            this.actionButton.setEnabled(positionInfoEnableFlag);
            TextViewBindingAdapter.setText(this.actionButton, positionInfoButtonText);
            AssetBindingAdapters.setBackgroundColor((View) this.actionButton, actionButtonColor);
            this.scrollView.setVisibility(scrollViewVisibility);
            TextViewBindingAdapter.setText(this.titleText, positionInfoTitle);
            this.voiceLayout.setVisibility(voiceLayoutVisibility);
            TextViewBindingAdapter.setText(this.messageText, positionInfoMessage);
            TextViewBindingAdapter.setText(this.tipsText, positionInfoTips);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, which drops any leftover branch bits. Bit 2 alone still
            // passes the mask of 3 in executeBindings.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the all-bits initial value if it is
            // read before the constructor finishes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
