/*
 * Holds a fund's text fields and a list of Market figures and moves them through an Android
 * Parcel: eight strings in a fixed order, then the markets as a typed list.
 * RiskLevelResponse.Mobility.Popup parcels its funds through this CREATOR, so a change here also
 * changes that payload.
 */
package com.talravia.android.services.retrofit.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A fund's information page (name, code, charges, explanation, trade timing and up to three
 * market figures). As an item of a mobility pop-up only fundName and redeemT (days until
 * redemption money arrives) are filled.
 */
public class FundDetail implements Parcelable {
    private String fundName;
    private String fundCode;
    private String charge;
    private String explain;
    private String question;
    private String buyVerifyTime;
    private String redeemTime;
    private String redeemT;
    private List<Market> market;

    public static final Creator<FundDetail> CREATOR = new Creator<FundDetail>() {
        @Override
        public FundDetail createFromParcel(Parcel in) {
            return new FundDetail(in);
        }

        @Override
        public FundDetail[] newArray(int size) {
            return new FundDetail[size];
        }
    };

    public FundDetail() {
    }

    /**
     * Must read the eight strings in exactly the order writeToParcel writes them, fundName through
     * redeemT. Adding a field on one side only would shift every later value into the wrong field.
     * Fields left null, as in a pop-up item that has only fundName and redeemT, come back null.
     */
    protected FundDetail(Parcel in) {
        fundName = in.readString();
        fundCode = in.readString();
        charge = in.readString();
        explain = in.readString();
        question = in.readString();
        buyVerifyTime = in.readString();
        redeemTime = in.readString();
        redeemT = in.readString();
        // Market.CREATOR rebuilds each figure because writeTypedList stores no class names. A null
        // list stays null, and an empty list becomes an empty ArrayList.
        market = in.createTypedArrayList(Market.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fundName);
        dest.writeString(fundCode);
        dest.writeString(charge);
        dest.writeString(explain);
        dest.writeString(question);
        dest.writeString(buyVerifyTime);
        dest.writeString(redeemTime);
        dest.writeString(redeemT);
        // Goes last to match the reading order; writeTypedList writes the size first, then each
        // Market through its own writeToParcel.
        dest.writeTypedList(market);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBuyVerifyTime() {
        return buyVerifyTime;
    }

    public String getCharge() {
        return charge;
    }

    public String getExplain() {
        return explain;
    }

    public String getFundCode() {
        return fundCode;
    }

    public String getFundName() {
        return fundName;
    }

    public List<Market> getMarket() {
        return market;
    }

    public String getQuestion() {
        return question;
    }

    public String getRedeemT() {
        return redeemT;
    }

    public String getRedeemTime() {
        return redeemTime;
    }

    /**
     * One market figure: a label and its value, e.g. "单位净值" and "1.0234".
     */
    public static class Market implements Parcelable {
        private String name;
        private String value;

        public static final Creator<Market> CREATOR = new Creator<Market>() {
            @Override
            public Market createFromParcel(Parcel in) {
                return new Market(in);
            }

            @Override
            public Market[] newArray(int size) {
                return new Market[size];
            }
        };

        public Market() {
        }

        /**
         * Reads name before value, matching writeToParcel. The value stays text, so a figure keeps
         * whatever formatting the source gave it.
         */
        protected Market(Parcel in) {
            name = in.readString();
            value = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(value);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
