/*
 * Holds an asset summary as plain fields with getters and setters: total, yesterday and cumulative
 * profit as strings, a list of per-fund rows, an optional coupon and bottom text, and several int
 * flags. The outer class does no conversion or checks and is not Parcelable itself, while its
 * three nested types are, so each can be passed alone between Android components through a Parcel.
 * Each nested type pairs a Parcel-reading constructor with writeToParcel, and the two must stay in
 * step field by field.
 */
package com.talravia.android.services.retrofit.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyAsset
{
    /**
     * One per-fund row. Money amounts stay as strings such as "24.86", so any arithmetic or
     * formatting happens in callers.
     */
    public static class AssetList implements Parcelable
    {
        // "fundCode": "213919",
        // "fundName": "蓝筹精选",
        // "totalProfit": "24.86",
        // "totalAsset": "3968421.31",
        // "yesterdayProfit": "543.43"

        private String fundCode;
        private String fundName;
        private String totalProfit;
        private String totalAsset;
        private String yesterdayProfit;
        /**
         * An int that is not among the sample keys above; it is parcelled last, after the five
         * strings.
         */
        private int type;

        /**
         * Reads fields in exactly the order writeToParcel writes them: five strings, then one int.
         * A Parcel carries no field names, so changing the order on one side only shifts values;
         * for example, swapping the totalProfit and totalAsset reads would put "24.86" into
         * totalAsset.
         */
        protected AssetList(Parcel in) {
            fundCode = in.readString();
            fundName = in.readString();
            totalProfit = in.readString();
            totalAsset = in.readString();
            yesterdayProfit = in.readString();
            type = in.readInt();
        }

        /**
         * Gives an empty row whose strings are null and whose type is 0 until the setters fill it.
         */
        public AssetList() {
        }

        public String getFundCode()
        {
            return fundCode;
        }

        public String getFundName()
        {
            return fundName;
        }

        public String getTotalAsset()
        {
            return totalAsset;
        }

        public String getTotalProfit()
        {
            return totalProfit;
        }

        public int getType() { return type;}

        public String getYesterdayProfit()
        {
            return yesterdayProfit;
        }

        public void setFundCode(String fundCode)
        {
            this.fundCode = fundCode;
        }

        public void setFundName(String fundName)
        {
            this.fundName = fundName;
        }

        public void setTotalAsset(String totalAsset)
        {
            this.totalAsset = totalAsset;
        }

        public void setTotalProfit(String totalProfit)
        {
            this.totalProfit = totalProfit;
        }

        public void setType(int type) { this.type = type; }

        public void setYesterdayProfit(String yesterdayProfit)
        {
            this.yesterdayProfit = yesterdayProfit;
        }

        /**
         * Zero tells Android that the parcelled contents hold no file descriptors or other special
         * objects.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order here is the contract the Parcel constructor relies on. A field added to
         * the class must go in the same position in both methods.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(fundCode);
            dest.writeString(fundName);
            dest.writeString(totalProfit);
            dest.writeString(totalAsset);
            dest.writeString(yesterdayProfit);
            dest.writeInt(type);
        }

        /**
         * Android looks up this public static CREATOR field by name to rebuild instances from a
         * Parcel. newArray returns an array of nulls for the framework to fill.
         */
        public static final Creator<AssetList> CREATOR = new Creator<AssetList>() {
            @Override
            public AssetList createFromParcel(Parcel in) {
                return new AssetList(in);
            }

            @Override
            public AssetList[] newArray(int size) {
                return new AssetList[size];
            }
        };
    }

    /**
     * A pair of text fields, parcelled tips first, then detail. Its only constructor is protected
     * and takes a Parcel, so code outside this package and its subclasses gets instances from
     * CREATOR, not from new.
     */
    public static class BottomText implements Parcelable {
        private String tips;
        private String detail;

        protected BottomText(Parcel in) {
            tips = in.readString();
            detail = in.readString();
        }

        public String getDetail()
        {
            return detail;
        }

        public String getTips() { return tips;}

        public void setDetail(String detail)
        {
            this.detail = detail;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(tips);
            dest.writeString(detail);
        }

        public static final Creator<BottomText> CREATOR = new Creator<BottomText>() {
            @Override
            public BottomText createFromParcel(Parcel in) {
                return new BottomText(in);
            }

            @Override
            public BottomText[] newArray(int size) {
                return new BottomText[size];
            }
        };
    }

    /**
     * Coupon data parcelled in the order couponId, money, msg, title. This differs from the order
     * listed in the comment below, but only the order in the constructor and writeToParcel matters
     * for the Parcel. Like BottomText, it has no no-argument constructor.
     */
    public static class Coupon implements Parcelable {
//        couponId	String	大礼包ID
//        title	String	大礼包title
//        msg	String	大礼包备注信息
//        money	String	大礼包金额

        private String couponId;
        private String money;
        private String msg;
        private String title;

        protected Coupon(Parcel in) {
            couponId = in.readString();
            money = in.readString();
            msg = in.readString();
            title = in.readString();
        }

        public String getCouponId()
        {
            return couponId;
        }

        public String getMoney() { return money;}

        public String getMsg() { return msg;}

        public String getTitle() { return title;}

        public void setCouponId(String couponId)
        {
            this.couponId = couponId;
        }

        public void setMoney(String money)
        {
            this.money = money;
        }

        public void setMsg(String msg) { this.msg = msg; }

        public void setTitle(String title) { this.title = title; }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(couponId);
            dest.writeString(money);
            dest.writeString(msg);
            dest.writeString(title);
        }

        public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
            @Override
            public Coupon createFromParcel(Parcel in) {
                return new Coupon(in);
            }

            @Override
            public Coupon[] newArray(int size) {
                return new Coupon[size];
            }
        };
    }
    /**
     * Top-level summary values; unlike the nested rows, these are never written to a Parcel here.
     */
    private String profitDate;
    private String totalAsset;
    private String yesterdayProfit;
    private String totalProfit;
    private BottomText bottomText;

    /**
     * Int flags stored and returned as given. This class gives no value a special meaning, and
     * each stays 0 until set.
     */
    private int isCoupon;
    private String couponProfit;
    private Coupon coupon;

    private int couponEnable;
    private String fundGroupId;
    private int changePositionNew;
    private int needMove;
    private int bottomTextType;
    private int changePositionEnable;

    /**
     * Public as well as exposed through getFundList and setFundList, so callers can read or
     * replace it directly. It is null until assigned.
     */
    public List<AssetList> fundList;

    public BottomText getBottomText() {
        return bottomText;
    }

    public int getBottomTextType() {
        return bottomTextType;
    }

    public int getChangePositionEnable() {
        return changePositionEnable;
    }

    public int getChangePositionNew() {
        return changePositionNew;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public int getCouponEnable() {
        return couponEnable;
    }

    public String getCouponProfit() { return couponProfit;}

    public String getFundGroupId() {
        return fundGroupId;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by every holder of this
     * object.
     */
    public List<AssetList> getFundList()
    {
        return fundList;
    }

    public int getIsCoupon() {
        return isCoupon;
    }

    public int getNeedMove() {
        return needMove;
    }

    public String getProfitDate() {
        return profitDate;
    }

    public String getTotalAsset()
    {
        return totalAsset;
    }

    public String getTotalProfit()
    {
        return totalProfit;
    }

    public String getYesterdayProfit()
    {
        return yesterdayProfit;
    }

    public void setBottomText(BottomText bottomText) {
        this.bottomText = bottomText;
    }

    public void setBottomTextType(int bottomTextType) {
        this.bottomTextType = bottomTextType;
    }

    public void setChangePositionEnable(int changePositionEnable) {
        this.changePositionEnable = changePositionEnable;
    }

    public void setChangePositionNew(int changePositionNew) {
        this.changePositionNew = changePositionNew;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public void setCouponEnable(int couponEnable) {
        this.couponEnable = couponEnable;
    }

    public void setCouponProfit(String couponProfit) { this.couponProfit = couponProfit;}

    public void setFundGroupId(String fundGroupId) {
        this.fundGroupId = fundGroupId;
    }

    /**
     * Keeps the passed list reference without copying it.
     */
    public void setFundList(List<AssetList> fundList)
    {
        this.fundList = fundList;
    }

    public void setIsCoupon(int isCoupon) {
        this.isCoupon = isCoupon;
    }

    public void setNeedMove(int needMove) {
        this.needMove = needMove;
    }

    public void setProfitDate(String profitDate) {
        this.profitDate = profitDate;
    }

    public void setTotalAsset(String totalAsset)
    {
        this.totalAsset = totalAsset;
    }

    public void setTotalProfit(String totalProfit)
    {
        this.totalProfit = totalProfit;
    }

    public void setYesterdayProfit(String yesterdayProfit)
    {
        this.yesterdayProfit = yesterdayProfit;
    }
}
