/*
 * Generic wrapper for any response whose payload sits under the JSON key "asset".
 */
package com.talravia.android.services.retrofit.model.response;

public class AssetResponse<T> {

    private T asset;

    public T getAsset() {
        return asset;
    }

    public void setAsset(T asset) {
        this.asset = asset;
    }
}
