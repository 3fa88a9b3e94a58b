// Stand-in for Umeng push (the served push AAR lacks what the app calls and needs Umeng's servers): only the members the app calls, written from its callers.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.common.UmLog;

import java.util.UUID;

/**
 * Stand-in for Umeng push's {@code PushAgent} (the served push 6.0.1 lacks
 * {@code setDebugMode(boolean)} and needs Umeng's servers). Registration makes no network call: the
 * device token is made once per installation, kept in the "umeng_push" preferences, and reported to
 * the callback on the main thread.
 */
public class PushAgent {

    private static final String TAG = "PushAgent";

    private static PushAgent instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean debugMode;
    private int notificationPlaySound;
    private UmengNotificationClickHandler notificationClickHandler;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setNotificationPlaySound(int notificationPlaySound) {
        this.notificationPlaySound = notificationPlaySound;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.notificationClickHandler = handler;
    }

    public void register(final IUmengRegisterCallback callback) {
        final String token = deviceToken();
        if (debugMode) {
            Log.d(TAG, "register: " + token);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(token);
            }
        });
    }

    public void onAppStart() {
        UmLog.d(TAG, "onAppStart");
    }

    private synchronized String deviceToken() {
        SharedPreferences preferences = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        String token = preferences.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("device_token", token).apply();
        }
        return token;
    }
}
