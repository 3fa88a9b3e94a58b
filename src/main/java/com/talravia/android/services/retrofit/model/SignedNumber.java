/*
 * Holds a money amount as text plus a separate sign string, both mapped by Gson, and turns them
 * into a float or display text. getValue parses the amount and applies the sign, and toString uses
 * that value to choose between a placeholder and sign plus money. equals and hashCode compare both
 * strings as text.
 */
package com.talravia.android.services.retrofit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SignedNumber implements Parcelable{
    @SerializedName("money")
    private String money;
    @SerializedName("sign")
    private String sign;

    public static final Creator<SignedNumber> CREATOR = new Creator<SignedNumber>() {
        @Override
        public SignedNumber createFromParcel(Parcel parcel) {
            return new SignedNumber(parcel);
        }

        @Override
        public SignedNumber[] newArray(int size) {
            return new SignedNumber[size];
        }
    };

    public SignedNumber() {
    }

    protected SignedNumber(Parcel parcel) {
        sign = parcel.readString();
        money = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares the stored text, so "1,000" and "1000" are unequal even though getValue gives both
     * as 1000; null matches only null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SignedNumber that = (SignedNumber) o;

        if (sign != null ? !sign.equals(that.sign) : that.sign != null) return false;
        return !(money != null ? !money.equals(that.money) : that.money != null);

    }

    public String getMoney() {
        return money;
    }

    public String getSign() {
        return sign;
    }

    /**
     * A parse failure, such as non-numeric text or a null money that makes replace throw, leaves
     * value at 0. Only a sign of exactly "+" keeps the value positive, and any other sign negates
     * it. Example: sign "-" with money "1,234.5" becomes -1234.5.
     */
    public float getValue() {
        float value = 0.0F;
        try {
            // money may contain thousands separators
            value = Float.valueOf(money.replace(",",""));
        }catch (Exception e){
        }
        return sign.equals("+") ? value : -value;
    }

    @Override
    public int hashCode() {
        int result = sign != null ? sign.hashCode() : 0;
        result = 31 * result + (money != null ? money.hashCode() : 0);
        return result;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public String toString() {
        // Prints the placeholder when the value is zero or unparseable. Example: "+" with "0.00"
        // gives the placeholder, while "+" with "12.50" gives "+12.50".
        return getValue() == 0.0F ? "— —" : sign + money;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(sign);
        parcel.writeString(money);
    }
}
