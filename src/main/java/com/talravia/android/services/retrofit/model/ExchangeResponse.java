package com.talravia.android.services.retrofit.model;

/**
 * Result of a coupon exchange: the message shown in the success dialog.
 */
public class ExchangeResponse {
    public String msg;
}
