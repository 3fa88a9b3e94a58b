/*
 * Holds the AssetSummary that a response sends under the key "asset". Gson fills the
 * package-private field directly by name.
 */
package com.talravia.android.services.retrofit.model.response;

import com.talravia.android.services.retrofit.model.AssetSummary;

public class AssetSummaryResponse {
    AssetSummary asset;

    public AssetSummary getAsset() {
        return asset;
    }

    public void setAsset(AssetSummary asset) {
        this.asset = asset;
    }
}
