package com.talravia.android.services.retrofit.model.response;

/**
 * The user's trade-password state: "-1" no trade password yet, "0" password asked on each trade,
 * "1" password-free trading on.
 */
public class UserFastTradeStatueResponse {
    private String fastTrading;

    public String getFastTrading() {
        return fastTrading;
    }
}
