/*
 * Holds one fund position with every amount kept as text, so callers can show the strings directly
 * but must parse them before any arithmetic. A field the response does not set stays null.
 */
package com.talravia.android.services.retrofit.model;

/**
 * One fund held in a portfolio: shares held, earnings and the amounts behind them, all as text.
 */
public class FundCodeDetail {
    private String fundName;
    private String count;
    private String yesterdayProfit;
    private String totalProfit;
    private String asset;
    private String currentAsset;
    /**
     * Held as the text the source gives; nothing here maps it to a code or enum.
     */
    private String dividendMethod;
    private String purchaseAsset;
    private String redeemAsset;

    public String getAsset() {
        return asset;
    }

    public String getCount() {
        return count;
    }

    public String getCurrentAsset() {
        return currentAsset;
    }

    public String getDividendMethod() {
        return dividendMethod;
    }

    public String getFundName() {
        return fundName;
    }

    public String getPurchaseAsset() {
        return purchaseAsset;
    }

    public String getRedeemAsset() {
        return redeemAsset;
    }

    public String getTotalProfit() {
        return totalProfit;
    }

    public String getYesterdayProfit() {
        return yesterdayProfit;
    }
}
