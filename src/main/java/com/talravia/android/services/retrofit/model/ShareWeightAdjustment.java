/*
 * Holds a share name and the weight it was adjusted to and moves both through a Parcel. Its layout
 * matches ShareWeight's, but the two are separate types with separate CREATORs.
 */
package com.talravia.android.services.retrofit.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One adjustment made today to a share's weight: the share and its new weight.
 */
public class ShareWeightAdjustment implements Parcelable {
    private String name;
    private String weight;

    public static final Creator<ShareWeightAdjustment> CREATOR = new Creator<ShareWeightAdjustment>() {
        @Override
        public ShareWeightAdjustment createFromParcel(Parcel in) {
            return new ShareWeightAdjustment(in);
        }

        @Override
        public ShareWeightAdjustment[] newArray(int size) {
            return new ShareWeightAdjustment[size];
        }
    };

    public ShareWeightAdjustment() {
    }

    /**
     * Reads name and then weight, the order writeToParcel uses; each may read back as null if it
     * was null when written.
     */
    protected ShareWeightAdjustment(Parcel in) {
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
