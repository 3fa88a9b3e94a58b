/*
 * Two fee amounts, kept as strings and filled by name.
 */
package com.talravia.android.services.retrofit.model.response;

public class GroupBuyFee {
    public String totalFee;
    public String spareFee;
}
