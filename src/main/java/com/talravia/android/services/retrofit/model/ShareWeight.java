/*
 * Holds a share name and its weight text and moves both through a Parcel, name first and weight
 * second.
 */
package com.talravia.android.services.retrofit.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One share (stock) of the virtual portfolio and its weight, e.g. "12.5%".
 */
public class ShareWeight implements Parcelable {
    private String name;
    private String weight;

    public static final Creator<ShareWeight> CREATOR = new Creator<ShareWeight>() {
        @Override
        public ShareWeight createFromParcel(Parcel in) {
            return new ShareWeight(in);
        }

        @Override
        public ShareWeight[] newArray(int size) {
            return new ShareWeight[size];
        }
    };

    public ShareWeight() {
    }

    /**
     * Reads in the same order writeToParcel writes. The weight stays text, such as a percentage,
     * and is never parsed here.
     */
    protected ShareWeight(Parcel in) {
        name = in.readString();
        weight = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(weight);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
