/*
 * Holds one message-centre entry and parcels its eight strings in a fixed order. isRead derives
 * its answer from readState, and isSystemNotification derives its answer from thirdType.
 * setReadState is the only setter and changes only this object.
 */
package com.talravia.android.services.retrofit.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One message of the message centre. thirdType says what it is about (301-304 virtual account,
 * 401-404 orders, 902 advice, 903 web page, others system) and thirdId which record. readState is
 * "1" once read, "0" before.
 */
public class Notification implements Parcelable {
    private String id;
    private String thirdType;
    private String thirdId;
    private String url;
    private String title;
    private String text;
    private String time;
    private String readState;

    public static final Creator<Notification> CREATOR = new Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel in) {
            return new Notification(in);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };

    public Notification() {
    }

    /**
     * Same order as writeToParcel, id through readState. readState travels too, so a message
     * marked read keeps that state after being parcelled.
     */
    protected Notification(Parcel in) {
        id = in.readString();
        thirdType = in.readString();
        thirdId = in.readString();
        url = in.readString();
        title = in.readString();
        text = in.readString();
        time = in.readString();
        readState = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(thirdType);
        dest.writeString(thirdId);
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(time);
        dest.writeString(readState);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getThirdId() {
        return thirdId;
    }

    public String getThirdType() {
        return thirdType;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Only the exact string "1" counts as read: "0", null, "" or " 1" all give false.
     */
    public boolean isRead() {
        return "1".equals(readState);
    }

    /**
     * Messages outside the order (4xx), virtual account (3xx) and advice (902) types are system
     * messages.
     */
    public boolean isSystemNotification() {
        // A null type counts as system. Otherwise only the first character and the exact value
        // "902" are checked. "301", "404" and "902" give false, while "903" and "101" give true,
        // and any type starting with 3 or 4, such as "39", also gives false.
        return thirdType == null || !(thirdType.startsWith("3") || thirdType.startsWith("4") || thirdType.equals("902"));
    }

    public void setReadState(String readState) {
        this.readState = readState;
    }
}
