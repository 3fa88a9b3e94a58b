/*
 * Carries one title and its text as a Parcelable, and equals another description when both title
 * and content match.
 */
package com.talravia.android.services.retrofit.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description of one asset class (fixed or floating income) in a wealth document: title and text.
 */
public class AssetsDescription implements Parcelable {
    private String title;
    private String content;

    public static final Creator<AssetsDescription> CREATOR = new Creator<AssetsDescription>() {
        @Override
        public AssetsDescription createFromParcel(Parcel in) {
            return new AssetsDescription(in);
        }

        @Override
        public AssetsDescription[] newArray(int size) {
            return new AssetsDescription[size];
        }
    };

    public AssetsDescription() {
    }

    /**
     * Reads title then content, the order writeToParcel writes them; the two methods must change
     * together.
     */
    protected AssetsDescription(Parcel in) {
        title = in.readString();
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AssetsDescription that = (AssetsDescription) o;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        return content != null ? content.equals(that.content) : that.content == null;
    }

    @Override
    public int hashCode() {
        // Seeded from title's hash, or 0 when title is null, then content is folded in with 31.
        // These are the two fields equals compares.
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (content != null ? content.hashCode() : 0);
        return result;
    }
}
