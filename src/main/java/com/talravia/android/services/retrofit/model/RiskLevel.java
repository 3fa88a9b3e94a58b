/*
 * Holds one risk level with its label, income range text and two status ints. It uses a Gson key
 * mapping and is passed between Android components as a Parcelable. getLevelIndex turns the
 * one-based level string into a zero-based index.
 */
package com.talravia.android.services.retrofit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RiskLevel implements Parcelable {
    /**
     * riskLevel : 1
     * defaultLevel : 保守型
     * income : 3-5%
     * userRiskType : 3
     * defStatus : 0
     * riskType : 1
     */

    private String riskLevel;
    private String defaultLevel;
    private String income;
    private String userRiskType;
    /**
     * The JSON key defStatus fills defaultStatus.
     */
    @SerializedName("defStatus")
    private int defaultStatus;
    private int riskType;

    /**
     * Leaves all fields null or 0 so they can be set one by one.
     */
    public RiskLevel() {}

    /**
     * Reads four strings, then two ints, in the exact order writeToParcel writes them. Reordering
     * either side shifts values between fields.
     */
    protected RiskLevel(Parcel in) {
        riskLevel = in.readString();
        defaultLevel = in.readString();
        income = in.readString();
        userRiskType = in.readString();
        defaultStatus = in.readInt();
        riskType = in.readInt();
    }

    public String getDefaultLevel() {
        return defaultLevel;
    }

    public int getDefaultStatus() {
        return defaultStatus;
    }

    public String getIncome() {
        return income;
    }

    /**
     * Parses riskLevel and subtracts one, so "1" gives 0 and "3" gives 2. A null or non-numeric
     * level throws NumberFormatException, and "0" gives -1, which is not a valid list index.
     */
    public int getLevelIndex() {
        return Integer.valueOf(riskLevel) - 1;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public int getRiskType() {
        return riskType;
    }

    public String getUserRiskType() {
        return userRiskType;
    }

    public void setDefaultLevel(String defaultLevel) {
        this.defaultLevel = defaultLevel;
    }

    public void setDefaultStatus(int defaultStatus) {
        this.defaultStatus = defaultStatus;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public void setRiskType(int riskType) {
        this.riskType = riskType;
    }

    public void setUserRiskType(String userRiskType) {
        this.userRiskType = userRiskType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keep this in step with the Parcel constructor when adding fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(riskLevel);
        dest.writeString(defaultLevel);
        dest.writeString(income);
        dest.writeString(userRiskType);
        dest.writeInt(defaultStatus);
        dest.writeInt(riskType);
    }

    public static final Creator<RiskLevel> CREATOR = new Creator<RiskLevel>() {
        @Override
        public RiskLevel createFromParcel(Parcel in) {
            return new RiskLevel(in);
        }

        @Override
        public RiskLevel[] newArray(int size) {
            return new RiskLevel[size];
        }
    };
}
