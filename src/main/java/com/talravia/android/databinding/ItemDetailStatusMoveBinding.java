/*
 * Renders one step of a position-move process as a status row. setItem records the entry and sets
 * bit 0x1; executeBindings reads the entry's title and completed flag and sets the indicator
 * background, icon, text and text color from them. invalidateAll sets bit 0x2 so that every view
 * is rebound. The dirty bits live in one field that is touched only under the object's lock, and
 * they are consumed together by the 0x3 mask. The entry's title, not a status text, is what fills
 * the status text view.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.view.View;

import com.talravia.android.R;

public class ItemDetailStatusMoveBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps firstList by resource id to slot 4; it is the only view not found by tag.
     */
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        viewIds.put(R.id.firstList, 4);
    }
    // views
    public final com.orhanobut.simplelistview.SimpleListView firstList;
    public final android.widget.LinearLayout container;
    public final android.view.View indicator;
    public final android.widget.ImageView icon;
    public final android.widget.TextView statusText;
    // variables
    private com.talravia.android.services.retrofit.model.TransferPositionMoveStatus.ProcessListEntity item;

    /**
     * Set to -1 so every bit reads dirty until invalidateAll in the constructor resets it to 0x2.
     */
    private long dirtyFlags = -1;
    public ItemDetailStatusMoveBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five mapped views: container at 0, icon at 1, indicator at 2, statusText at 3, firstList
        // at 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIds);
        this.firstList = (com.orhanobut.simplelistview.SimpleListView) bindings[4];
        this.container = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags on the views that were located by them, leaving firstList alone.
        this.container.setTag(null);
        this.indicator = (android.view.View) bindings[2];
        this.indicator.setTag(null);
        this.icon = (android.widget.ImageView) bindings[1];
        this.icon.setTag(null);
        this.statusText = (android.widget.TextView) bindings[3];
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Overwrites the flags, so 0x2 alone is left; that still passes the 0x3 check and
                // forces a full rebind of the current item.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true for any remaining bit, including the all-ones starting value.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setItem(com.talravia.android.services.retrofit.model.TransferPositionMoveStatus.ProcessListEntity item) {
        // Stored outside the lock; the flag change that follows is what is synchronized.
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners on property id 19, then asks for the rebind that reads the new entry.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and zeroed atomically, so later setItem calls are not
            // swallowed by this pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        boolean itemCompleted = false;
        int colorValue = 0;
        com.talravia.android.services.retrofit.model.TransferPositionMoveStatus.ProcessListEntity item = this.item;
        int colorValue1 = 0;
        android.graphics.drawable.Drawable icon = null;

        if ((dirtyFlags & 0x3L) != 0) {
                    // With a null entry the title stays null and completed stays false, so the row
                    // shows default_unchecked and the color_c8 colors.
                    if (item != null) {
                        // read item.title
                        itemTitle = item.title;
                        // read item.completed
                        itemCompleted = item.isCompleted();
                    }
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemCompleted) {
                            dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    } else {
                            dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                    }
                }
                    // read indicator color: itemCompleted ? R.color.color_7f7dff : R.color.color_c8
                    colorValue = itemCompleted ? DynamicUtil.getColorFromResource(indicator, R.color.color_7f7dff) : DynamicUtil.getColorFromResource(indicator, R.color.color_c8);
                    // read statusText color: itemCompleted ? R.color.color_7f7dff : R.color.color_c8
                    colorValue1 = itemCompleted ? DynamicUtil.getColorFromResource(statusText, R.color.color_7f7dff) : DynamicUtil.getColorFromResource(statusText, R.color.color_c8);
                    // read icon drawable: itemCompleted ? R.drawable.default_checked : R.drawable.default_unchecked
                    icon = itemCompleted ? DynamicUtil.getDrawableFromResource(this.icon, R.drawable.default_checked) : DynamicUtil.getDrawableFromResource(this.icon, R.drawable.default_unchecked);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The indicator's color is applied as a background drawable made from the color int.
            ViewBindingAdapter.setBackground(this.indicator, Converters.convertColorToDrawable(colorValue));
            ImageViewBindingAdapter.setImageDrawable(this.icon, icon);
            // The title read above is what appears in statusText.
            TextViewBindingAdapter.setText(this.statusText, itemTitle);
            this.statusText.setTextColor(colorValue1);
        }
    }
    public static ItemDetailStatusMoveBinding bind(View view) {
        // Uses DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemDetailStatusMoveBinding bind(View view, DataBindingComponent bindingComponent) {
        // The literal-first equals means a null tag reaches the exception instead of a
        // NullPointerException.
        if (!"layout/item_detail_status_move_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDetailStatusMoveBinding(bindingComponent, view);
    }
}
