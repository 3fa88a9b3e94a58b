package com.talravia.android.services.retrofit.model.response;

/**
 * Payload of api/trade/redeemRecord. Nothing calls that endpoint, so no member is read.
 */
public class WithdrawRecordResponse {
}
