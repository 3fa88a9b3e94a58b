/*
 * Wraps a DepositMessageDetail that the JSON sends under "buyDetail".
 */
package com.talravia.android.services.retrofit.model.response;

import com.google.gson.annotations.SerializedName;
import com.talravia.android.services.retrofit.model.DepositMessageDetail;

/**
 * 充值详情
 */
public class DepositMessageDetailResponse {

    /**
     * Gson reads the key "buyDetail" into this field.
     */
    @SerializedName("buyDetail")
    private DepositMessageDetail data;

    public DepositMessageDetail getData() {
        return data;
    }

    public void setData(DepositMessageDetail data) {
        this.data = data;
    }
}
