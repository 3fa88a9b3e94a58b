/*
 * Carries only the redeem group id, as a public string field.
 */
package com.talravia.android.services.retrofit.model.response;

public class RedeemGroupResponse {
    public String redeemGroupId;
}
