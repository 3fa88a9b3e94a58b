/*
 * Binds one notification row, putting the title, body and time into three TextViews, picking their
 * colors from the read flag, and handing the notification itself to AssetBindingAdapters for the
 * status icon. setNotification stores the object and sets a dirty bit under the instance lock
 * before asking for a rebind. executeBindings consumes the bits and repaints all five bindings at
 * once. No view is found by id alone, so every mapped view is bound to data.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.services.retrofit.model.Notification;

public class MessageCenterItemBinding extends ViewDataBinding {
    
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because the root and all four child views carry binding tags, so none is looked up by
     * id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout root;
    private final TextView titleText;
    private final TextView contentText;
    private final TextView timeText;
    private final ImageView statusIcon;
    // variables
    private Notification notification;

    public MessageCenterItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0, then title, content, time and status icon at 1 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.contentText = (TextView) bindings[2];
        this.contentText.setTag(null);
        this.timeText = (TextView) bindings[3];
        this.timeText.setTag(null);
        this.statusIcon = (ImageView) bindings[4];
        this.statusIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x1 marks a new notification and 0x2 a full refresh; the constructor's invalidateAll
     * replaces the initial -1 with 0x2.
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

    public static MessageCenterItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static MessageCenterItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (MessageCenterItemBinding)DataBindingUtil.inflate(inflater, com.talravia.android.R.layout.item_message_center, root, attachToRoot, bindingComponent);
    }
    public static MessageCenterItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_message_center_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MessageCenterItemBinding(bindingComponent, view);
    }
    public void setNotification(Notification notification) {
        this.notification = notification;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the field inside the same lock means a setNotification during this pass
            // raises a new bit and gets a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String notificationTitle = null;
        java.lang.String notificationText = null;
        boolean notificationRead = false;
        int titleTextColor = 0;
        int contentTextColor = 0;
        int timeTextColor = 0;
        com.talravia.android.services.retrofit.model.Notification notification = this.notification;
        java.lang.String notificationTime = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null notification leaves read false, so an empty row takes the unread colors
                // with null texts.
                if (notification != null) {
                    // read notification.read
                    notificationRead = notification.isRead();
                    // read notification.title
                    notificationTitle = notification.getTitle();
                    // read notification.text
                    notificationText = notification.getText();
                    // read notification.time
                    notificationTime = notification.getTime();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(!notificationRead) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
                // unread messages are drawn darker, read ones greyed out
                titleTextColor = !notificationRead
                        ? DynamicUtil.getColorFromResource(this.titleText, R.color.color_4a)
                        : DynamicUtil.getColorFromResource(this.titleText, R.color.color_c8);
                // Time and body share one scheme, using color_97 while unread and color_c8 once
                // read, which is the same read color as the title.
                timeTextColor = !notificationRead
                        ? DynamicUtil.getColorFromResource(this.timeText, R.color.color_97)
                        : DynamicUtil.getColorFromResource(this.timeText, R.color.color_c8);
                contentTextColor = !notificationRead
                        ? DynamicUtil.getColorFromResource(this.contentText, R.color.color_97)
                        : DynamicUtil.getColorFromResource(this.contentText, R.color.color_c8);
        }
        // Each view gets its text and color together, and then the icon adapter receives the whole
        // notification, which is null if none has been set.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, notificationTitle);
            this.titleText.setTextColor(titleTextColor);
            TextViewBindingAdapter.setText(this.contentText, notificationText);
            this.contentText.setTextColor(contentTextColor);
            TextViewBindingAdapter.setText(this.timeText, notificationTime);
            this.timeText.setTextColor(timeTextColor);
            com.talravia.android.ui.binding.AssetBindingAdapters.setNotificationIcon(this.statusIcon, notification);
        }
    }
}
