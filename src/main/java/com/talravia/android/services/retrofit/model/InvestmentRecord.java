/*
 * Holds one investment purchase record with an id, amount, time, status code and status text, and
 * passes it between Android components as a Parcelable. The amount is stored as a raw string. Only
 * getMoney turns it into a formatted yuan string, so setMoney and the parcel keep the unformatted
 * value.
 */
package com.talravia.android.services.retrofit.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class InvestmentRecord implements Parcelable {
    /** 投资单号 */
    private String assetPurchaseId;
    /** 申请金额 */
    private String money;
    /** 申请时间 */
    private String addTime;
    /** 申请状态 */
    private String purchaseStatus;
    /** 状态文字*/
    private String statusName;

    public String getAddTime() {
        return addTime;
    }

    public String getAssetPurchaseId() {
        return assetPurchaseId;
    }

    public String getMoney() {
        // Divides by 100 keeping the fraction, e.g. "12345" gives "123.45元". A null money
        // string throws NullPointerException; a non-numeric one throws NumberFormatException.
        return new BigDecimal(money).movePointLeft(2).stripTrailingZeros().toPlainString() + "元";
    }

    public String getPurchaseStatus() {
        return purchaseStatus;
    }

    public String getStatusName() {
        return statusName;
    }

    /**
     * 是否申购成功
     */
    public boolean isSuccessful() {
        // Compares the status string with "1", so any other code gives false. A null
        // purchaseStatus throws NullPointerException, because equals is called on it.
        return purchaseStatus.equals("1");
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAssetPurchaseId(String assetPurchaseId) {
        this.assetPurchaseId = assetPurchaseId;
    }

    /**
     * Stores the raw value, which getMoney later divides by 100. For example, "500" reads back as
     * "5元", since 5.00 loses its trailing zeros.
     */
    public void setMoney(String money) {
        this.money = money;
    }

    public void setPurchaseStatus(String purchaseStatus) {
        this.purchaseStatus = purchaseStatus;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public static final Creator<InvestmentRecord> CREATOR = new Creator<InvestmentRecord>() {
        @Override
        public InvestmentRecord createFromParcel(Parcel source) {
            return new InvestmentRecord(source);
        }

        @Override
        public InvestmentRecord[] newArray(int size) {
            return new InvestmentRecord[size];
        }
    };

    /**
     * Reads the five strings in the same order writeToParcel writes them.
     */
    protected InvestmentRecord(Parcel in) {
        assetPurchaseId = in.readString();
        money = in.readString();
        addTime = in.readString();
        purchaseStatus = in.readString();
        statusName = in.readString();
    }

    public InvestmentRecord() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(assetPurchaseId);
        dest.writeString(money);
        dest.writeString(addTime);
        dest.writeString(purchaseStatus);
        dest.writeString(statusName);
    }
}
