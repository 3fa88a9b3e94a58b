// Stand-in for Umeng push (the served push AAR lacks what the app calls and needs Umeng's servers): only the members the app calls, written from its callers.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Stand-in for Umeng push's {@code UmengNotificationClickHandler}: the actions a click on a push
 * notification can take, each given the clicked message. The stand-in posts no notifications of its
 * own, so every action does nothing here; the app's handler overrides them.
 */
public class UmengNotificationClickHandler {

    public void autoUpdate(Context context, UMessage msg) {
    }

    public void dealWithCustomAction(Context context, UMessage msg) {
    }

    public void dismissNotification(Context context, UMessage msg) {
    }

    public void launchApp(Context context, UMessage msg) {
    }

    public void openActivity(Context context, UMessage msg) {
    }

    public void openUrl(Context context, UMessage msg) {
    }
}
