/*
 * Holds one withdrawal record: redeem id, applied volume, time, status code and status name. It is
 * Parcelable so it can move between Android components. The Parcel constructor reads the five
 * strings in the order writeToParcel writes them, and isSuccessful reads the status code.
 */
package com.talravia.android.services.retrofit.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WithdrawRecord implements Parcelable {

    private String addTime;

    private String applicationVol;

    private String assetRedeemId;

    private String redeemStatus;

    private String statusName;

    public static final Creator<WithdrawRecord> CREATOR = new Creator<WithdrawRecord>() {
        @Override
        public WithdrawRecord createFromParcel(Parcel parcel) {
            return new WithdrawRecord(parcel);
        }

        @Override
        public WithdrawRecord[] newArray(int size) {
            return new WithdrawRecord[size];
        }
    };

    public WithdrawRecord() {
    }

    /**
     * Reads assetRedeemId, applicationVol, addTime, redeemStatus, statusName, matching
     * writeToParcel field for field. All five are strings, so a swapped order would not fail;
     * values would land in the wrong fields without any error.
     */
    protected WithdrawRecord(Parcel parcel) {
        assetRedeemId = parcel.readString();
        applicationVol = parcel.readString();
        addTime = parcel.readString();
        redeemStatus = parcel.readString();
        statusName = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getApplicationVol() {
        return applicationVol;
    }

    public String getAssetRedeemId() {
        return assetRedeemId;
    }

    public String getRedeemStatus() {
        return redeemStatus;
    }

    public String getStatusName() {
        return statusName;
    }

    /**
     * Matches the exact string "1" only, so "01" or " 1" count as unsuccessful. It calls equals on
     * redeemStatus, so redeemStatus must be non-null.
     */
    public boolean isSuccessful() {
        return redeemStatus.equals("1");
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setApplicationVol(String applicationVol) {
        this.applicationVol = applicationVol;
    }

    public void setAssetRedeemId(String assetRedeemId) {
        this.assetRedeemId = assetRedeemId;
    }

    public void setRedeemStatus(String redeemStatus) {
        this.redeemStatus = redeemStatus;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    /**
     * Keep this order in step with the Parcel constructor above.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(assetRedeemId);
        parcel.writeString(applicationVol);
        parcel.writeString(addTime);
        parcel.writeString(redeemStatus);
        parcel.writeString(statusName);
    }
}
