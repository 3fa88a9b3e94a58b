/*
 * Holds one assessment result (date, result text and risk plan name) as three strings, and passes
 * it between Android components as a Parcelable.
 */
package com.talravia.android.services.retrofit.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MeasureResult implements Parcelable {
    /** 测评日期 */
    private String year;
    /** 测评结果 */
    private String earningsText;
    /** 风险名称 */
    private String planName;

    public String getEarningsText() {
        return earningsText;
    }

    public String getPlanName() {
        return planName;
    }

    public String getYear() {
        return year;
    }

    public void setEarningsText(String earningsText) {
        this.earningsText = earningsText;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Lets the framework rebuild instances. createFromParcel defers to the protected Parcel
     * constructor.
     */
    public static final Creator<MeasureResult> CREATOR = new Creator<MeasureResult>() {
        @Override
        public MeasureResult createFromParcel(Parcel source) {
            return new MeasureResult(source);
        }

        @Override
        public MeasureResult[] newArray(int size) {
            return new MeasureResult[size];
        }
    };

    /**
     * Reads year, earningsText, then planName, in the same order writeToParcel writes them. Any
     * reorder on one side must also be made on the other.
     */
    protected MeasureResult(Parcel in) {
        year = in.readString();
        earningsText = in.readString();
        planName = in.readString();
    }

    public MeasureResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(year);
        dest.writeString(earningsText);
        dest.writeString(planName);
    }
}
