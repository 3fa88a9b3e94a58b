package com.talravia.android.services.retrofit.model.response;

import com.a.a.a.c;
import com.talravia.android.services.retrofit.model.RiskAndAssetsAdjustmentMessageDetail;

/**
 * 资产仓位调整
 */
public class AssetsPositionAdjustmentMessageDetailResponse {

    /**
     * The annotation argument adjustWeightDetail differs from the field name data.
     */
    @c(a = "adjustWeightDetail")
    private RiskAndAssetsAdjustmentMessageDetail data;

    public RiskAndAssetsAdjustmentMessageDetail getData() {
        return data;
    }

    public void setData(RiskAndAssetsAdjustmentMessageDetail data) {
        this.data = data;
    }
}
