package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.talravia.android.R;

/**
 * Binds the message center header, a single title whose text is chosen from the unread count.
 */
public class MessageCenterHeaderBinding extends ViewDataBinding {
    
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayoutCompat root;
    private final TextView titleText;
    // variables
    private int unread;

    public MessageCenterHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.root = (LinearLayoutCompat) bindings[0];
        this.root.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 forces a full rebind. The title is refreshed under the mask 0x3.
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

    public static MessageCenterHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view from item_message_center_header carries this tag. Anything else is refused.
        if (!"layout/item_message_center_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MessageCenterHeaderBinding(bindingComponent, view);
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int unread = this.unread;
        java.lang.String unreadParamTitleTextAndroidStringReadMessageTitleTextAndroidStringUnreadMessage = null;
        boolean unreadParamTitleTextAndroidStringReadMessagePrUnreadParamTitleTextAndroidStringUnreadMessage = false;

        if((dirtyFlags & 0x3L) != 0) {
                // read unread == 0
                unreadParamTitleTextAndroidStringReadMessagePrUnreadParamTitleTextAndroidStringUnreadMessage = unread == 0;
            if((dirtyFlags & 0x3L) != 0) {
                if(unreadParamTitleTextAndroidStringReadMessagePrUnreadParamTitleTextAndroidStringUnreadMessage) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // The string is resolved through titleText's resources, so it follows that view's
                // current configuration.
                unreadParamTitleTextAndroidStringReadMessageTitleTextAndroidStringUnreadMessage = unreadParamTitleTextAndroidStringReadMessagePrUnreadParamTitleTextAndroidStringUnreadMessage
                        ? this.titleText.getResources().getString(R.string.unread_message)
                        : this.titleText.getResources().getString(R.string.read_message);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, unreadParamTitleTextAndroidStringReadMessageTitleTextAndroidStringUnreadMessage);
        }
    }
}
