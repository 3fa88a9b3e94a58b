/*
 * Shows one record row from a RedeemGroupListResponse.GroupListEntity: name, ratio, time and
 * status text are copied into four TextViews, and the integer status picks both the color of the
 * status text and the status icon drawable. setGroupListEntity sets bit 1 of dirtyFlags and
 * invalidateAll sets bit 2. executeBindings snapshots and clears the flags under the lock, then
 * sets more bits on its local copy to decide which resources to look up, and writes all six views
 * in one block at the end.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.services.retrofit.model.response.RedeemGroupListResponse;

public class ItemWithdrawRecordBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * With no id map, all six views are found by binding tag, so each one has its tag cleared in
     * the constructor.
     */
    private static final SparseIntArray viewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final TextView statusText;
    private final ImageView statusIcon;
    public final TextView ratioText;
    public final TextView timeText;
    public final TextView nameText;

    private RedeemGroupListResponse.GroupListEntity groupEntity;

    // dirty flag
    private long dirtyFlags = -1;

    public ItemWithdrawRecordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The casts fix the slots: 0 is the root, 1 name, 2 ratio, 3 time, 4 status text, 5 status
        // icon.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText = (TextView) bindings[4];
        this.statusText.setTag(null);
        this.statusIcon = (ImageView) bindings[5];
        this.statusIcon.setTag(null);
        this.ratioText = (TextView) bindings[2];
        this.ratioText.setTag(null);
        this.timeText = (TextView) bindings[3];
        this.timeText.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemWithdrawRecordBinding inflate(final LayoutInflater inflater,
                                                    final ViewGroup root,
                                                    final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemWithdrawRecordBinding inflate(final LayoutInflater inflater, final ViewGroup root,
                                                    final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        return (ItemWithdrawRecordBinding) DataBindingUtil.inflate(inflater, R.layout.item_withdraw_record, root, attachToRoot, bindingComponent);
    }

    public static ItemWithdrawRecordBinding bind(final View view, final DataBindingComponent bindingComponent) {
        if (!"layout/item_withdraw_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemWithdrawRecordBinding(bindingComponent, view);
    }

    /**
     * Same order as the other setters: the field is stored first, the flag is raised under the
     * lock, then a pass is requested, so the entity is in place before any pass that sees bit 1.
     */
    public void setGroupListEntity(RedeemGroupListResponse.GroupListEntity groupEntity) {
        this.groupEntity = groupEntity;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String statusTextText = null;
        String timeTextTime = null;
        int statusStatus = 0;
        String ratioTextRatio = null;
        RedeemGroupListResponse.GroupListEntity groupEntity = this.groupEntity;
        String nameTextName = null;
        // Assigned on every path so the final local is always definite. When neither bit 1 nor bit
        // 2 is set, it is false, but every later block that reads it is gated by the same mask 3.
        final boolean isStatusOne;
        if ((dirtyFlags & 3) != 0) {
            if (groupEntity != null) {
                ratioTextRatio = groupEntity.ratio;
                statusTextText = groupEntity.statusText;
                nameTextName = groupEntity.name;
                statusStatus = groupEntity.status;
                timeTextTime = groupEntity.time;
            }
            // A null entity leaves statusStatus at 0, so it is styled like status 0, while all
            // four texts stay null and blank their views.
            isStatusOne = statusStatus == 1;
            if ((dirtyFlags & 3) != 0) {
                // Status 1 sets bits 8 and 32; any other status sets bits 4 and 16. Only bits 4
                // and 16 drive the lookups in the next block, so for status 1 those lookups are
                // skipped.
                if (isStatusOne) {
                    dirtyFlags |= 8 | 32;
                } else {
                    dirtyFlags |= 4 | 16;
                }
            }
        } else {
            isStatusOne = false;
        }
        Drawable drawableToStatusIconAndroidDrawableImageViewIconRightBlueStatusIconAndroidDrawableImageViewIconRightRed1 = null;
        int statusTextViewColorColor97StatusTextViewColorColor7F7DffStatusTextViewColorColorE46969 = 0;
        // Mask 20 is 4|16, so this block runs only when status is not 1. It splits the remaining
        // cases on status being nonzero; negative values count as nonzero too.
        if ((dirtyFlags & 20) != 0) {
            final boolean statusNonZero;
            {
                statusNonZero = statusStatus != 0;
                if ((dirtyFlags & 16) != 0) {
                    if (statusNonZero) {
                        dirtyFlags |= 128;//true
                    } else {
                        dirtyFlags |= 64;//false
                    }
                }
                if ((dirtyFlags & 4) != 0) {
                    if (statusNonZero) {
                        dirtyFlags |= 512;//true
                    } else {
                        dirtyFlags |= 256;//false
                    }
                }
            }
            // Both results are reset here, so a lookup whose bit is unset leaves 0 or null rather
            // than a stale value.
            statusTextViewColorColor97StatusTextViewColorColor7F7DffStatusTextViewColorColorE46969 = 0;
            drawableToStatusIconAndroidDrawableImageViewIconRightBlueStatusIconAndroidDrawableImageViewIconRightRed1 = null;
            if ((dirtyFlags & 16) != 0) {
                // For example, status 2 gives color_7f7dff and status 0 gives color_e46969. The
                // color is resolved against the status text's own resources.
                statusTextViewColorColor97StatusTextViewColorColor7F7DffStatusTextViewColorColorE46969 = DynamicUtil.getColorFromResource(this.statusText, (statusNonZero) ? R.color.color_7f7dff : R.color.color_e46969);
            }
            if ((dirtyFlags & 4) != 0) {
                // Follows the same split as the color: status 2 gives icon_right_blue and status 0
                // gives icon_right_red1.
                drawableToStatusIconAndroidDrawableImageViewIconRightBlueStatusIconAndroidDrawableImageViewIconRightRed1 = DynamicUtil.getDrawableFromResource(this.statusIcon, (statusNonZero) ? R.drawable.icon_right_blue : R.drawable.icon_right_red1);
            }
        }
        Drawable drawableToStatusIconAndroidDrawableImageViewIconRightNormalDrawableToStatusIconAndroidDrawableImageViewIconRightBlueStatusIconAndroidDrawableImageViewIconRightRed1 = null;
        int statusTextViewColorColor97StatusTextViewColorColor7F7DffStatusTextViewColorColorE46969Statusisi = 0;
        // Merges the two paths into three outcomes: status 1 gives color_97 with
        // icon_right_normal, looked up here; status 0 gives color_e46969 with icon_right_red1; any
        // other value gives color_7f7dff with icon_right_blue.
        if ((dirtyFlags & 3) != 0) {
            if (isStatusOne) {
                statusTextViewColorColor97StatusTextViewColorColor7F7DffStatusTextViewColorColorE46969Statusisi = DynamicUtil.getColorFromResource(this.statusText, R.color.color_97);
                drawableToStatusIconAndroidDrawableImageViewIconRightNormalDrawableToStatusIconAndroidDrawableImageViewIconRightBlueStatusIconAndroidDrawableImageViewIconRightRed1 = DynamicUtil.getDrawableFromResource(this.statusIcon, R.drawable.icon_right_normal);
            } else {
                statusTextViewColorColor97StatusTextViewColorColor7F7DffStatusTextViewColorColorE46969Statusisi = statusTextViewColorColor97StatusTextViewColorColor7F7DffStatusTextViewColorColorE46969;
                drawableToStatusIconAndroidDrawableImageViewIconRightNormalDrawableToStatusIconAndroidDrawableImageViewIconRightBlueStatusIconAndroidDrawableImageViewIconRightRed1 = drawableToStatusIconAndroidDrawableImageViewIconRightBlueStatusIconAndroidDrawableImageViewIconRightRed1;
            }
        }
        // setTextColor takes a resolved color int rather than a resource id, so the lookups above
        // must finish before this block. Every view is written together whenever bit 1 or bit 2
        // was set.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.statusText, statusTextText);
            this.statusText.setTextColor(statusTextViewColorColor97StatusTextViewColorColor7F7DffStatusTextViewColorColorE46969Statusisi);
            ImageViewBindingAdapter.setImageDrawable(this.statusIcon, drawableToStatusIconAndroidDrawableImageViewIconRightNormalDrawableToStatusIconAndroidDrawableImageViewIconRightBlueStatusIconAndroidDrawableImageViewIconRightRed1);
            TextViewBindingAdapter.setText(this.ratioText, ratioTextRatio);
            TextViewBindingAdapter.setText(this.timeText, timeTextTime);
            TextViewBindingAdapter.setText(this.nameText, nameTextName);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The status bits 4 to 512 live only in executeBindings' local copy, so setting bit 2
            // alone is enough to make the next pass re-derive all the styling.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

}
