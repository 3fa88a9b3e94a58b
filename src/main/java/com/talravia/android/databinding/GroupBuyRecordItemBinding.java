/*
 * Binds one group-buy record row, copying the name, applied amount, add time and status name into
 * TextViews while the status code picks the status text color and the arrow drawable. setRecord or
 * invalidateAll raise dirty bits under the instance lock and request a rebind. executeBindings
 * consumes those bits, then derives extra bits from the status on a local copy to decide which
 * color and drawable resources to load. Status 0 gets its own color and the blue arrow, status 2
 * and 3 share the highlighted color and red arrow, and any other code gets the normal pair.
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
import com.talravia.android.services.retrofit.model.GroupBuyRecord;

public class GroupBuyRecordItemBinding extends ViewDataBinding {
    
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // money_layout and right_layout are found by id into slots 6 and 7; they carry no data, so
        // their tags are not cleared.
        sViewsWithIds.put(R.id.money_layout, 6);
        sViewsWithIds.put(R.id.right_layout, 7);
    }
    // views
    private final LinearLayout root;
    private final TextView statusText;
    private final ImageView arrowIcon;
    public final LinearLayout moneyLayout;
    public final LinearLayout rightLayout;
    public final TextView applyMoneyText;
    public final TextView addTimeText;
    public final TextView nameText;
    // variables
    private GroupBuyRecord record;

    public GroupBuyRecordItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 5 hold the tagged views in order: root, name, amount, time, status text and
        // arrow icon.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.statusText = (TextView) bindings[4];
        this.statusText.setTag(null);
        this.arrowIcon = (ImageView) bindings[5];
        this.arrowIcon.setTag(null);
        this.moneyLayout = (LinearLayout) bindings[6];
        this.rightLayout = (LinearLayout) bindings[7];
        this.applyMoneyText = (TextView) bindings[2];
        this.applyMoneyText.setTag(null);
        this.addTimeText = (TextView) bindings[3];
        this.addTimeText.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only 0x1 (new record) and 0x2 (full refresh) are set from outside; the higher bits are set
     * inside executeBindings on its local copy to route the status branches.
     */
    private long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    public static GroupBuyRecordItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static GroupBuyRecordItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (GroupBuyRecordItemBinding)DataBindingUtil.inflate(inflater, com.talravia.android.R.layout.item_group_buy_record, root, attachToRoot, bindingComponent);
    }
    public static GroupBuyRecordItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_group_buy_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GroupBuyRecordItemBinding(bindingComponent, view);
    }
    public void setRecord(GroupBuyRecord record) {
        this.record = record;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The field is cleared at once, so a setRecord during this pass schedules another one.
            this.dirtyFlags = 0;
        }
        java.lang.String recordAddTime = null;
        java.lang.String recordApplyMoney = null;
        java.lang.String recordStatusName = null;
        int statusColor = 0;
        boolean recordStatus2 = false;
        com.talravia.android.services.retrofit.model.GroupBuyRecord record = this.record;
        java.lang.String recordName = null;
        int recordStatus = 0;
        boolean recordStatus0 = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null record, recordStatus stays 0, so an empty row takes the status-0
                // branch and gets the 7f7dff color and the blue arrow, with all texts null.
                if (record != null) {
                    // read record.addTime
                    recordAddTime = record.getAddTime();
                    // read record.applyMoney
                    recordApplyMoney = record.getApplyMoney();
                    // read record.statusName
                    recordStatusName = record.getStatusName();
                    // read record.name
                    recordName = record.getName();
                    // read record.status
                    recordStatus = record.getStatus();
                }
                    // read record.status == 0
                    recordStatus0 = recordStatus == 0;
            // A non-zero status sets 0x40, which asks for a color choice, and 0x100, which asks
            // for an arrow choice; the next block reads both.
            if((dirtyFlags & 0x3L) != 0) {
                 if(recordStatus0) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                 }
                 else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                 }
            }
        }
        // Entered only for a non-zero status. The status is read again and tested against 2, and
        // the color path (0x40) and arrow path (0x100) each branch to a 'status 2' bit (0x800,
        // 0x2000) or a 'not 2' bit (0x400, 0x1000).
        if ((dirtyFlags & 0x140L) != 0) {

                if (record != null) {
                    // read record.status
                    recordStatus = record.getStatus();
                }
                    // read record.status == 2
                    recordStatus2 = recordStatus == 2;
            if((dirtyFlags & 0x40L) != 0) {
                 if(recordStatus2) {
                        dirtyFlags |= 0x800L;
                 }
                 else {
                        dirtyFlags |= 0x400L;
                 }
            }
            if((dirtyFlags & 0x100L) != 0) {
                 if(recordStatus2) {
                        dirtyFlags |= 0x2000L;
                 }
                 else {
                        dirtyFlags |= 0x1000L;
                 }
            }
        }
        int statusColorRecordStatus3;
        Drawable arrowIconDrawableRecordStatus3;
        // Reached only for a status that is neither 0 nor 2, which is then tested against 3. For
        // example, status 3 gives icon_right_red1 and color_e46969, while status 1 gives
        // icon_right_normal and color_97.
        if ((dirtyFlags & 0x1400L) != 0) {
                    // read record.status == 3
                    boolean recordStatus3 = recordStatus == 3;
            if((dirtyFlags & 0x1000L) != 0) {
                 if(recordStatus3) {
                        dirtyFlags |= 0x8L;
                 }
                 else {
                        dirtyFlags |= 0x4L;
                 }
            }
            if((dirtyFlags & 0x400L) != 0) {
                 if(recordStatus3) {
                        dirtyFlags |= 0x20L;
                 }
                 else {
                        dirtyFlags |= 0x10L;
                 }
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                arrowIconDrawableRecordStatus3 = recordStatus3
                        ? DynamicUtil.getDrawableFromResource(this.arrowIcon, R.drawable.icon_right_red1)
                        : DynamicUtil.getDrawableFromResource(this.arrowIcon, R.drawable.icon_right_normal);
            } else {
                arrowIconDrawableRecordStatus3 = null;
            }
            if ((dirtyFlags & 0x400L) != 0) {
                statusColorRecordStatus3 = recordStatus3
                        ? DynamicUtil.getColorFromResource(this.statusText, R.color.color_e46969)
                        : DynamicUtil.getColorFromResource(this.statusText, R.color.color_97);
            } else {
                statusColorRecordStatus3 = 0;
            }
        } else {
            // For status 0 or 2 both locals stay empty, because the lines below choose those cases
            // without them.
            arrowIconDrawableRecordStatus3 = null;
            statusColorRecordStatus3 = 0;
        }
        // status 2 and 3 share the highlighted look, other non-zero states the normal one
        if ((dirtyFlags & 0x40L) != 0) {
            // For example, status 2 takes color_e46969 directly, while status 5 falls back to the
            // value picked above, which is color_97.
            statusColor = recordStatus2 ? DynamicUtil.getColorFromResource(this.statusText, R.color.color_e46969) : statusColorRecordStatus3;
        }
        // The arrow follows the same rule: status 2 loads icon_right_red1, other non-zero codes
        // reuse the drawable from the status-3 test, and status 0 stays null here until the next
        // block.
        Drawable arrowIconDrawable = (dirtyFlags & 0x100L) != 0
                ? (recordStatus2 ? DynamicUtil.getDrawableFromResource(this.arrowIcon, R.drawable.icon_right_red1) : arrowIconDrawableRecordStatus3)
                : null;
        int statusTextColor;
        if ((dirtyFlags & 0x3L) != 0) {
            // Status 0 overrides both results with color_7f7dff and icon_right_blue; for every
            // other code, statusColor and the arrow from above pass through unchanged.
            statusTextColor = recordStatus0 ? DynamicUtil.getColorFromResource(this.statusText, R.color.color_7f7dff) : statusColor;
            if (recordStatus0) {
                arrowIconDrawable = DynamicUtil.getDrawableFromResource(this.arrowIcon, R.drawable.icon_right_blue);
            }
        } else {
            arrowIconDrawable = null;
            statusTextColor = 0;
        }
        // All six view writes run together on a new record or a full refresh.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.statusText, recordStatusName);
            this.statusText.setTextColor(statusTextColor);
            ImageViewBindingAdapter.setImageDrawable(this.arrowIcon, arrowIconDrawable);
            TextViewBindingAdapter.setText(this.applyMoneyText, recordApplyMoney);
            TextViewBindingAdapter.setText(this.addTimeText, recordAddTime);
            TextViewBindingAdapter.setText(this.nameText, recordName);
        }
    }
}
