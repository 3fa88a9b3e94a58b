/*
 * Wraps the redemption detail that the server sends under the key redeemDetail and returns it from
 * getData.
 */
package com.talravia.android.services.retrofit.model.response;

import com.google.gson.annotations.SerializedName;
import com.talravia.android.services.retrofit.model.WithdrawMessageDetail;

/**
 * 提现详情
 */
public class WithdrawMessageDetailResponse {

    @SerializedName("redeemDetail")
    private WithdrawMessageDetail data;

    public WithdrawMessageDetail getData() {
        return data;
    }
}
