package com.talravia.android.services.retrofit.model;

/**
 * Coupon (experience fund) detail. Amounts are decimal strings; btnStatus 1 enables the exchange
 * button, isBankCard 1 means a bank card is bound.
 */
public class CouponDetail {
    public String title;
    public String totalAsset;
    public String totalProfit;
    public String profit;
    public String profitDate;
    public int btnStatus;
    public int isBankCard;
    public String fundName;
    public String btnText;
}
