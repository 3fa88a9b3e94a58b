/*
 * Holds a fund group's focus viewpoint for one year-month (group id, date string and viewpoint
 * text) and passes it between Android components as a Parcelable.
 */
package com.talravia.android.services.retrofit.model;

import android.os.Parcel;
import android.os.Parcelable;

public class InvestmentFocus implements Parcelable {
    /** 组合ID */
    private String fundGroupId;
    /** 年月 */
    private String date;
    /** 焦点 */
    private String pointView;

    public String getDate() {
        return date;
    }

    public String getFundGroupId() {
        return fundGroupId;
    }

    public String getPointView() {
        return pointView;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFundGroupId(String fundGroupId) {
        this.fundGroupId = fundGroupId;
    }

    public void setPointView(String pointView) {
        this.pointView = pointView;
    }

    public static final Creator<InvestmentFocus> CREATOR = new Creator<InvestmentFocus>() {
        @Override
        public InvestmentFocus createFromParcel(Parcel source) {
            return new InvestmentFocus(source);
        }

        @Override
        public InvestmentFocus[] newArray(int size) {
            return new InvestmentFocus[size];
        }
    };

    /**
     * Reads fundGroupId, date, then pointView, matching writeToParcel. All three are strings, so a
     * mismatched order would raise no error but would silently swap the values.
     */
    protected InvestmentFocus(Parcel in) {
        fundGroupId = in.readString();
        date = in.readString();
        pointView = in.readString();
    }

    public InvestmentFocus() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fundGroupId);
        dest.writeString(date);
        dest.writeString(pointView);
    }
}
