/*
 * Wraps one risk and assets adjustment detail. The annotation reads it from the JSON key
 * changeRiskDetail into the field named data.
 */
package com.talravia.android.services.retrofit.model.response;

import com.google.gson.annotations.SerializedName;
import com.talravia.android.services.retrofit.model.RiskAndAssetsAdjustmentMessageDetail;

public class RiskLevelAdjustmentMessageDetailResponse {
    @SerializedName("changeRiskDetail")
    private RiskAndAssetsAdjustmentMessageDetail data;

    public RiskAndAssetsAdjustmentMessageDetail getData() {
        return data;
    }

    public void setData(RiskAndAssetsAdjustmentMessageDetail data) {
        this.data = data;
    }
}
