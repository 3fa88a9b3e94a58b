/*
 * Models a bank, or a bound card at it, as a Parcelable with getters and with setters for most
 * fields. Identity rests only on code and userBankCardId: equals and hashCode ignore names, icons
 * and quotas. The same bank seen with and without a card id therefore counts as two different
 * entries.
 */
package com.talravia.android.services.retrofit.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bank, or the user's bound card at that bank. quotaPer and quotaDaily are yuan amounts as text,
 * "0" meaning no limit. isBankCard is 1 when the user has a bound card, 0 otherwise.
 */
public class Bank implements Parcelable {
    private String name;
    private String code;
    private String icon;
    private String userBankCardId;
    private String cardName;
    private String paymentNoMantissa;
    private String quotaPer;
    private String quotaDaily;
    private int isBankCard;

    public static final Creator<Bank> CREATOR = new Creator<Bank>() {
        @Override
        public Bank createFromParcel(Parcel in) {
            return new Bank(in);
        }

        @Override
        public Bank[] newArray(int size) {
            return new Bank[size];
        }
    };

    public Bank() {
    }

    /**
     * Reads the nine fields in the exact order writeToParcel writes them. A field added on one
     * side must go at the same place on the other.
     */
    protected Bank(Parcel in) {
        name = in.readString();
        code = in.readString();
        icon = in.readString();
        userBankCardId = in.readString();
        cardName = in.readString();
        paymentNoMantissa = in.readString();
        quotaPer = in.readString();
        quotaDaily = in.readString();
        isBankCard = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(icon);
        dest.writeString(userBankCardId);
        dest.writeString(cardName);
        dest.writeString(paymentNoMantissa);
        dest.writeString(quotaPer);
        dest.writeString(quotaDaily);
        dest.writeInt(isBankCard);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Two banks are equal when their codes and card ids are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Bank bank = (Bank) o;
        if (code != null ? !code.equals(bank.code) : bank.code != null) return false;
        return userBankCardId != null ? userBankCardId.equals(bank.userBankCardId) : bank.userBankCardId == null;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so two banks with the same code and
        // card id hash alike however their names or quotas differ.
        int result = code != null ? code.hashCode() : 0;
        result = 31 * result + (userBankCardId != null ? userBankCardId.hashCode() : 0);
        return result;
    }

    public String getCardName() {
        return cardName;
    }

    /**
     * code has no setter, so after construction it changes only by building a new Bank, for
     * example from a Parcel.
     */
    public String getCode() {
        return code;
    }

    public String getIcon() {
        return icon;
    }

    public int getIsBankCard() {
        return isBankCard;
    }

    public String getName() {
        return name;
    }

    public String getPaymentNoMantissa() {
        return paymentNoMantissa;
    }

    public String getQuotaDaily() {
        return quotaDaily;
    }

    public String getQuotaPer() {
        return quotaPer;
    }

    public String getUserBankCardId() {
        return userBankCardId;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaymentNoMantissa(String paymentNoMantissa) {
        this.paymentNoMantissa = paymentNoMantissa;
    }

    public void setQuotaDaily(String quotaDaily) {
        this.quotaDaily = quotaDaily;
    }

    public void setQuotaPer(String quotaPer) {
        this.quotaPer = quotaPer;
    }

    /**
     * Changes a field that equals and hashCode depend on, so a Bank held in a hash-based set or
     * map must not be changed this way while it is inside.
     */
    public void setUserBankCardId(String userBankCardId) {
        this.userBankCardId = userBankCardId;
    }
}
