/*
 * Handles taps on Umeng push notifications by opening an app screen chosen from the message's
 * extras. Each click callback other than dismissNotification logs its name and forwards to route.
 * route builds a new-task intent marked as coming from a notification and picks the target
 * activity from the thirdType code, falling back to the message center.
 */
package com.talravia.android.push;

import android.content.Context;
import android.content.Intent;

import com.talravia.android.ui.MainActivity;
import com.talravia.android.ui.messageCenter.MessageCenterActivity;
import com.talravia.android.ui.webview.WebViewActivity;
import com.umeng.common.UmLog;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

public class PushClickHandler extends UmengNotificationClickHandler {

    private final static String TAG = PushClickHandler.class.getName();

    /**
     * Opens the screen that matches the message's "thirdType" extra.
     */
    public void route(Context context, UMessage umsg) {

        Map<String, String> extra = umsg.extra;
        // The empty default keeps the string switch from throwing on null, and it sends missing or
        // unknown codes to the default branch.
        String thirdType = "";
        if (extra != null && extra.get("thirdType") != null) {
            thirdType = extra.get("thirdType");
        }

        Intent intent = new Intent();
        // The context passed in need not be an Activity, and starting an activity from a
        // non-Activity context requires NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("fromNotion", true);
        switch (thirdType) {
            case "404":
                intent.setClass(context, MainActivity.class);
                intent.putExtra("gotoTab", "gotoVirtualAsset");
                context.startActivity(intent);
                break;
            case "903":
                intent.setClass(context, WebViewActivity.class);
                // extra is non-null here, because thirdType can only be "903" if extra held it. A
                // missing url key stores a null extra.
                intent.putExtra("url", extra.get("url"));
                context.startActivity(intent);
                break;
            case "491":
                intent.setClass(context, MessageCenterActivity.class);
                context.startActivity(intent);
                break;
            default:
                // The default branch opens the same screen as code "491".
                intent.setClass(context, MessageCenterActivity.class);
                context.startActivity(intent);
        }
    }

    @Override
    public void autoUpdate(Context context, UMessage umsg) {
        UmLog.d(TAG, "autoUpdate");

        route(context, umsg);
    }

    @Override
    public void dealWithCustomAction(Context context, UMessage umsg) {
        UmLog.d(TAG, "dealWithCustomAction");

        route(context, umsg);
    }

    @Override
    public void dismissNotification(Context context, UMessage umsg) {
        UmLog.d(TAG, "dismissNotification");

        // Dismissal only logs and keeps the SDK's default behavior, without opening any screen.
        super.dismissNotification(context, umsg);
    }

    @Override
    public void launchApp(Context context, UMessage umsg) {
        UmLog.d(TAG, "launchApp");

        route(context, umsg);
    }

    @Override
    public void openActivity(Context context, UMessage umsg) {
        UmLog.d(TAG, "openActivity");

        route(context, umsg);
    }

    @Override
    public void openUrl(Context context, UMessage umsg) {
        UmLog.d(TAG, "openUrl");

        route(context, umsg);
    }
}
