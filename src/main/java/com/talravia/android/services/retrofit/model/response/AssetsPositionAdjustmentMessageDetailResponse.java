/*
 * Wraps a RiskAndAssetsAdjustmentMessageDetail that the JSON sends under "adjustWeightDetail".
 */
package com.talravia.android.services.retrofit.model.response;

import com.google.gson.annotations.SerializedName;
import com.talravia.android.services.retrofit.model.RiskAndAssetsAdjustmentMessageDetail;

/**
 * 资产仓位调整
 */
public class AssetsPositionAdjustmentMessageDetailResponse {

    /**
     * Gson reads the key "adjustWeightDetail" into this field, while the accessors call it data.
     */
    @SerializedName("adjustWeightDetail")
    private RiskAndAssetsAdjustmentMessageDetail data;

    public RiskAndAssetsAdjustmentMessageDetail getData() {
        return data;
    }

    public void setData(RiskAndAssetsAdjustmentMessageDetail data) {
        this.data = data;
    }
}
