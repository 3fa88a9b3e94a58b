/*
 * Wraps the list of Notification entries. getNotificationList returns the stored list itself,
 * which stays null if it was never set.
 */
package com.talravia.android.services.retrofit.model.response;

import com.talravia.android.services.retrofit.model.Notification;

import java.util.List;

/**
 * All messages of the user, newest first.
 */
public class NotificationListResponse {
    private List<Notification> notificationList;

    public List<Notification> getNotificationList() {
        return notificationList;
    }
}
