package com.talravia.android.services.retrofit.model;

/**
 * Result of a group purchase: the id of the created order.
 */
public class AssetPurchase {
    private String tradeGroupId;

    public String getTradeGroupId() {
        return tradeGroupId;
    }

    public void setTradeGroupId(String tradeGroupId) {
        this.tradeGroupId = tradeGroupId;
    }
}
