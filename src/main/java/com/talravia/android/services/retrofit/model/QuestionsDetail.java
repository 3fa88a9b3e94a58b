/*
 * Carries a question's title, content and list of reason strings between Android components as a
 * Parcelable.
 */
package com.talravia.android.services.retrofit.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QuestionsDetail implements Parcelable {

    private String title;
    private String content;
    private List<String> reasons;

    /**
     * This is the only constructor, and it is protected, so code outside this package and its
     * subclasses gets instances from CREATOR. It reads title, content, then the list, matching
     * writeToParcel. A list written as null comes back null; otherwise it comes back as a new
     * ArrayList.
     */
    protected QuestionsDetail(Parcel in) {
        title = in.readString();
        content = in.readString();
        reasons = in.createStringArrayList();
    }

    public String getContent() {
        return content;
    }

    public List<String> getReasons() {
        return reasons;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setReasons(List<String> reasons) {
        this.reasons = reasons;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        // A null list is written as a length of -1, which createStringArrayList turns back into
        // null.
        dest.writeStringList(reasons);
    }

    public static final Creator<QuestionsDetail> CREATOR = new Creator<QuestionsDetail>() {
        @Override
        public QuestionsDetail createFromParcel(Parcel in) {
            return new QuestionsDetail(in);
        }

        @Override
        public QuestionsDetail[] newArray(int size) {
            return new QuestionsDetail[size];
        }
    };
}
