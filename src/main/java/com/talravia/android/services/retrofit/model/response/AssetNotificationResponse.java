package com.talravia.android.services.retrofit.model.response;

/**
 * Payload of api/asset/assetInform: the virtual account's unread notifications, as the message
 * list has them; VirtualAssetsFragment shows the first in its footer.
 */
public class AssetNotificationResponse extends NotificationListResponse {
}
