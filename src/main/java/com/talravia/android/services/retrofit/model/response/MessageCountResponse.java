package com.talravia.android.services.retrofit.model.response;

/**
 * The number of unread messages.
 */
public class MessageCountResponse {
    private int count;

    public int getCount() {
        return count;
    }
}
