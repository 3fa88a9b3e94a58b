/*
 * Application entry point: keeps a static reference to itself, process-wide running and visible
 * flags set from outside, and a Handler on the main looper. On creation it restores the saved API
 * base URL, starts GrowingIO tracking, then configures and registers the Umeng push agent. A
 * successful registration stores the device token in account preferences and in deviceToken, and
 * enables Umeng message preferences.
 */
package com.talravia.android;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.growingio.android.sdk.collection.GrowingIO;
import com.talravia.android.accounts.AccountHelper;
import com.talravia.android.push.PushClickHandler;
import com.umeng.common.UmLog;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.MessageSharedPrefs;
import com.umeng.message.PushAgent;

public class MyApplication extends Application {

    /**
     * Set in onCreate; getInstance returns null before the application has been created.
     */
    private static MyApplication instance;
    /**
     * running and visible are plain static flags with no locking; they hold whatever setRunning
     * and setVisible last wrote.
     */
    private static boolean running;
    private static boolean visible;

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());


    public static MyApplication getInstance() {
        return instance;
    }

    public static void setRunning(boolean running) {
        MyApplication.running = running;
    }

    public static void setVisible(boolean visible) {
        MyApplication.visible = visible;
    }

    public static boolean isRunning() {
        return running;
    }

    public static boolean isVisible() {
        return visible;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean initialized = false;

    public String deviceToken = "";
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Reads the URL ConfigHostActivity saves under the same file and key, using
        // DEFAULT_BASE_URL when nothing has been saved.
        AppConfig.baseUrl = getSharedPreferences("hnlc_config", MODE_PRIVATE).getString("SP_BASE_URL", AppConfig.DEFAULT_BASE_URL);

        GrowingIO.startTracing(this, "YOUR_GROWINGIO_PROJECT_ID");
        GrowingIO.setScheme("growing.YOUR_GROWINGIO_URL_SCHEME");

        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setDebugMode(false);
        mPushAgent.setNotificationPlaySound(1);
        UmLog.LOG = false;

        mPushAgent.setNotificationClickHandler(new PushClickHandler());

        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                AccountHelper.getPreferences(MyApplication.getInstance()).edit().putString("umeng_token", deviceToken).apply();
                MyApplication.this.deviceToken = deviceToken;
                MessageSharedPrefs.getInstance(MyApplication.getInstance()).setIsEnabled(true);
            }

            // Registration failure is ignored, so deviceToken keeps its empty value and nothing is
            // stored.
            @Override
            public void onFailure(String s, String s1) {

            }

        });
    }
}
