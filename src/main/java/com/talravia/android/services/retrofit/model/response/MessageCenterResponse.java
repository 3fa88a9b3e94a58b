/*
 * Splits message-centre notifications into a read list and an unread list.
 */
package com.talravia.android.services.retrofit.model.response;

import com.talravia.android.services.retrofit.model.Notification;

import java.util.List;

public class MessageCenterResponse {
    private List<Notification> read;
    private List<Notification> unread;

    public List<Notification> getRead() {
        return read;
    }

    public List<Notification> getUnread() {
        return unread;
    }

    /**
     * Calls isEmpty on both lists, so both must be set before this is called. It returns true only
     * when both lists are empty.
     */
    public boolean isEmpty() {
        return unread.isEmpty() && read.isEmpty();
    }

    public void setRead(List<Notification> read) {
        this.read = read;
    }

    public void setUnread(List<Notification> unread) {
        this.unread = unread;
    }
}
