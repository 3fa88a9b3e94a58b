/*
 * Shows one TransferPositionList.GroupListEntity in an item_one_key_record row: name, time and
 * status text, plus a status text color and arrow image chosen from the status code. setGroup
 * stores the entity and schedules executeBindings. That pass tests status == 1 first and, for any
 * other code, status == 3. Each outcome is recorded as extra bits in a local copy of the dirty
 * flags, which decide which resources are loaded. Status 1 gets color_97 and icon_right_normal,
 * status 3 gets color_7f7dff and icon_right_blue, and any other code gets color_e46969 and
 * icon_right_red1.
 */
package com.talravia.android.databinding;

import com.talravia.android.R;

public class OneKeyRecordItemBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray sparseIntArray;
    static {
        // No view is looked up by id. All five slots are views executeBindings writes, and each
        // has its tag cleared.
        sparseIntArray = null;
    }
    // views
    public final android.widget.TextView timeText;
    public final android.widget.TextView nameText;
    private final android.widget.LinearLayout itemLayout;
    private final android.widget.TextView statusText;
    private final android.widget.ImageView arrowImage;
    // variables
    private com.talravia.android.services.retrofit.model.TransferPositionList.GroupListEntity group;

    public OneKeyRecordItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Slot layout: 0 row layout, 1 name, 2 time, 3 status text, 4 arrow image.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, sparseIntArray);
        this.timeText = (android.widget.TextView) bindings[2];
        this.timeText.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        this.itemLayout = (android.widget.LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.statusText = (android.widget.TextView) bindings[3];
        this.statusText.setTag(null);
        this.arrowImage = (android.widget.ImageView) bindings[4];
        this.arrowImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    public static OneKeyRecordItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static OneKeyRecordItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (OneKeyRecordItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_one_key_record, root, attachToRoot, bindingComponent);
    }
    public static OneKeyRecordItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_one_key_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OneKeyRecordItemBinding(bindingComponent, view);
    }
    /**
     * Stores the group, sets bit 0x1, notifies listeners with id 53 and schedules executeBindings.
     */
    public void setGroup(com.talravia.android.services.retrofit.model.TransferPositionList.GroupListEntity Group) {
        this.group = Group;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String groupStatusText = null;
        com.talravia.android.services.retrofit.model.TransferPositionList.GroupListEntity group = this.group;
        java.lang.String groupName = null;
        // Defaults to 0, so a null group takes the branch for codes other than 1 and 3 and gets
        // color_e46969 and icon_right_red1.
        int groupStatus = 0;
        java.lang.String groupTime = null;
        boolean groupStatusEnable;

        if ((dirtyFlags & 0x3L) != 0) {
                // Every field is read only from a non-null group. Otherwise the strings stay null
                // and the row texts are cleared.
                if (group != null) {
                    groupStatusText = group.statusText;
                    groupName = group.name;
                    groupStatus = group.status;
                    groupTime = group.time;
                }

                // read group.status == 1
                groupStatusEnable = (groupStatus) == (1);
            // Bits 0x80 and 0x200 mark status 1. Bits 0x40 and 0x100 mark any other status and
            // enable the color and arrow step below. These bits exist only in the local copy and
            // never reach mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(groupStatusEnable) {
                        dirtyFlags |= 0x80L | 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L | 0x100L;
                }
            }
        }
        else {
            // No refresh is pending here, so the final write step is skipped as well.
            groupStatusText = null;
            groupStatus = 0;
            groupName = null;
            groupStatusEnable = false;
        }
        android.graphics.drawable.Drawable arrowDrawable;
        int statusColor;
        // 0x140 is 0x40 | 0x100, which the step above sets only when the status is not 1.
        if ((dirtyFlags & 0x140L) != 0) {
                // read group.status == 3
                boolean groupStatusThree = (groupStatus) == (3);
            if((dirtyFlags & 0x40L) != 0) {
                if(groupStatusThree) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x100L) != 0) {
                if(groupStatusThree) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Example: status 3 gives color_7f7dff, while status 2 or 0 gives color_e46969.
            if((dirtyFlags & 0x40L) != 0) {
                statusColor = groupStatusThree ? android.databinding.DynamicUtil.getColorFromResource(this.statusText, R.color.color_7f7dff) : android.databinding.DynamicUtil.getColorFromResource(this.statusText, R.color.color_e46969);
            }
            else {
                statusColor = 0;
            }
            // The same test picks the arrow: icon_right_blue for status 3, icon_right_red1 for any
            // other code that is not 1.
            if((dirtyFlags & 0x100L) != 0) {
                arrowDrawable = groupStatusThree ? android.databinding.DynamicUtil.getDrawableFromResource(this.arrowImage, R.drawable.icon_right_blue)
                        : android.databinding.DynamicUtil.getDrawableFromResource(this.arrowImage, R.drawable.icon_right_red1);
            }
            else {
                arrowDrawable = null;
            }
        }
        else {
            statusColor = 0;
            arrowDrawable = null;
        }
        int groupStatusTextColor;
        // Traced for status 1: the local flags hold 0x80 and 0x200 but not 0x140, so the step
        // above left statusColor 0 and arrowDrawable null. Here they become color_97 and
        // icon_right_normal. For status 3 and the rest, the color and arrow from that step pass
        // through unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
                // status 1 uses the neutral color and arrow
                groupStatusTextColor = groupStatusEnable ? android.databinding.DynamicUtil.getColorFromResource(this.statusText, R.color.color_97) : statusColor;
                if (groupStatusEnable) {
                    arrowDrawable = android.databinding.DynamicUtil.getDrawableFromResource(this.arrowImage, R.drawable.icon_right_normal);
                }
        }
        else {
            arrowDrawable = null;
            groupStatusTextColor = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, groupStatusText);
            // Gets a resolved color int, not a resource id, since the lookup happened above.
            this.statusText.setTextColor(groupStatusTextColor);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.arrowImage, arrowDrawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, groupTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, groupName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
