package com.talravia.android.services.retrofit.model.response;

/**
 * Payload of api/asset/assetInform. Nothing calls that endpoint, so no member is read.
 */
public class AssetNotificationResponse {
}
