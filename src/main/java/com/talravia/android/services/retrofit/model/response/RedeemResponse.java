/*
 * Holds the asset redemption id behind a getter and setter with no other logic.
 */
package com.talravia.android.services.retrofit.model.response;

public class RedeemResponse {

    private String assetRedeemId;

    public String getAssetRedeemId() {
        return assetRedeemId;
    }

    public void setAssetRedeemId(String assetRedeemId) {
        this.assetRedeemId = assetRedeemId;
    }
}
