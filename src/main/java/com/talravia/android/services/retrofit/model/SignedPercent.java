/*
 * Pairs a percent value with its sign as two plain strings. It compares them by value in equals
 * and hashCode, prints them joined, and parcels sign first, then percent.
 */
package com.talravia.android.services.retrofit.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SignedPercent implements Parcelable {
    public static final Creator<SignedPercent> CREATOR = new Creator<SignedPercent>() {
        @Override
        public SignedPercent createFromParcel(Parcel parcel) {
            return new SignedPercent(parcel);
        }

        @Override
        public SignedPercent[] newArray(int size) {
            return new SignedPercent[size];
        }
    };
    private String percent;
    private String sign;

    public SignedPercent() {
    }

    /**
     * Reads sign before percent, matching writeToParcel.
     */
    protected SignedPercent(Parcel parcel) {
        sign = parcel.readString();
        percent = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Equality is textual on both fields, with null matching only null, and it agrees with
     * hashCode, which combines the same two fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SignedPercent that = (SignedPercent) o;

        if (sign != null ? !sign.equals(that.sign) : that.sign != null) return false;
        return !(percent != null ? !percent.equals(that.percent) : that.percent != null);

    }

    public String getPercent() {
        return percent;
    }

    public String getSign() {
        return sign;
    }

    /**
     * Computes 31 * hash(sign) + hash(percent), taking 0 for a null field.
     */
    @Override
    public int hashCode() {
        int result = sign != null ? sign.hashCode() : 0;
        result = 31 * result + (percent != null ? percent.hashCode() : 0);
        return result;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public String toString() {
        // Joins sign and percent as stored, with no parsing or formatting. Example: "+" and "3.20"
        // give "+3.20".
        return "" + sign + percent;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(sign);
        parcel.writeString(percent);
    }
}
