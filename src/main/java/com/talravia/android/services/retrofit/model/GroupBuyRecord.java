/*
 * Holds one group purchase application record (id, name, amount, time, status code, status text
 * and group type) and passes it between Android components as a Parcelable. The public getters and
 * setters use names that differ from the field names. The Parcel constructor must read the fields
 * in exactly the order writeToParcel writes them.
 */
package com.talravia.android.services.retrofit.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupBuyRecord implements Parcelable {
    /** 投资单号 */
    private String buyGroupId;
    /** 名称 */
    private String title;
    /** 申请金额 */
    private String money;
    /** 申请时间 */
    private String addTime;
    /** 申请状态 */
    private int status;
    /** 状态文字*/
    private String statusText;

    /**
     * 组合类型
     */
    private int type;

    public String getAddTime() {
        return addTime;
    }

    /**
     * Returns the money field. The other accessor pairs map in the same way: name to title,
     * statusName to statusText and tradeGroupId to buyGroupId.
     */
    public String getApplyMoney() {
        return money;
    }

    public String getName() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusText;
    }

    public String getTradeGroupId() {
        return buyGroupId;
    }

    public int getType() {
        return type;
    }

    /**
     * 是否申购成功
     */
    public boolean isSuccessful() {
        // Only a status of exactly 1 counts as successful. The default 0 of a new instance, or any
        // other code, gives false.
        return this.status == 1;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setApplyMoney(String money) {
        this.money = money;
    }

    public void setName(String name) {
        this.title = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusText = statusName;
    }

    public void setTradeGroupId(String tradeGroupId) {
        this.buyGroupId = tradeGroupId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static final Creator<GroupBuyRecord> CREATOR = new Creator<GroupBuyRecord>() {
        @Override
        public GroupBuyRecord createFromParcel(Parcel source) {
            return new GroupBuyRecord(source);
        }

        @Override
        public GroupBuyRecord[] newArray(int size) {
            return new GroupBuyRecord[size];
        }
    };

    /**
     * Reads in the same order as writeToParcel: four strings, an int, a string, then an int.
     * Swapping any two reads shifts every later value into the wrong field.
     */
    protected GroupBuyRecord(Parcel in) {
        buyGroupId = in.readString();
        title = in.readString();
        money = in.readString();
        addTime = in.readString();
        status = in.readInt();
        statusText = in.readString();
        type = in.readInt();
    }

    public GroupBuyRecord() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(buyGroupId);
        dest.writeString(title);
        dest.writeString(money);
        dest.writeString(addTime);
        dest.writeInt(status);
        dest.writeString(statusText);
        dest.writeInt(type);
    }
}
