package com.talravia.android.services.retrofit.model.response;

/**
 * Payload of api/trade/getBankCard. Nothing calls that endpoint, so no member is read.
 */
public class MyBankCardResponse {
}
