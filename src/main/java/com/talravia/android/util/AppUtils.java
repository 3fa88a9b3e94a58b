/*
 * Static helpers for app version, screen size, unit conversion, the stored mobile number and a
 * per-device client token. Screen sizes are read from the application's display metrics once and
 * then cached.
 */
package com.talravia.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.talravia.android.MyApplication;
import com.talravia.android.accounts.AccountHelper;

import java.util.UUID;

public class AppUtils {

    /**
     * Zero marks a size not yet read, so a metric that really is 0 gets fetched again on every
     * call.
     */
    private static int cachedScreenWidth = 0;
    private static int cachedScreenHeight = 0;

    public static String getUserAgent(Context context) {
        return "Android-" + getAppVersion(context);
    }

    public static int getScreenWidth() {
        if (cachedScreenWidth == 0) {
            cachedScreenWidth = MyApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
        }
        return cachedScreenWidth;
    }

    public static int getScreenHeight() {
        if (cachedScreenHeight == 0) {
            cachedScreenHeight = MyApplication.getInstance().getResources().getDisplayMetrics().heightPixels;
        }
        return cachedScreenHeight;
    }

    public static String md5(String str) {
        return HashUtils.md5(str);
    }

    public static String getUserMobile() {
        // The number is stored in the private preferences file named after the package, under key
        // userMob, with an empty string as the default.
        SharedPreferences pre = MyApplication.getInstance().getSharedPreferences("com.talravia.android", Activity.MODE_PRIVATE);
        return pre.getString("userMob", "");
    }

    public static void saveUserMobile(String mob) {
        SharedPreferences pre = MyApplication.getInstance().getSharedPreferences("com.talravia.android", Activity.MODE_PRIVATE);
        // apply writes to disk asynchronously, but getUserMobile sees the new value at once.
        pre.edit().putString("userMob", mob).apply();
    }

    public static boolean isSdCardMounted() {
        final String status = Environment.getExternalStorageState();
        return status.equals(Environment.MEDIA_MOUNTED);
    }

    public static String getAppVersion(Context context) {
        String appVersion = "0.0.0";

        PackageManager pm = context.getPackageManager();
        try {
            appVersion = pm.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appVersion;
    }

    public static int parseVersionCode(String versionName) {
        int versionCode = 0;
        // Parts are weighted by powers of ten from the right, so "1.2.3" gives 3 + 20 + 100 = 123.
        // A part of 10 or more spills into the next place, so "1.10.0" and "2.0.0" both give 200.
        String[] parts = versionName.split("\\.");
        // only parts that parse as numbers move on to the next power of ten
        int exponent = 0;
        for (int i = parts.length - 1; i >= 0; i--) {
            try {
                versionCode += Integer.valueOf(parts[i]) * Math.pow(10, exponent);
                exponent++;
            } catch (Exception e) {
                // ignore
            }
        }

        return versionCode;
    }

    public static boolean isVersionLessThan(Context context, String minVersion) {
        return parseVersionCode(getAppVersion(context)) < parseVersionCode(minVersion);
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5, so 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int spToPx(int sp) {
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * Prefers the telephony device id. Without one, it reuses the stored client_token or creates a
     * random 32-hex-character token, which is stored so later calls return the same value. A
     * SecurityException from a missing permission is swallowed and falls through to the stored
     * token.
     */
    public static String getClientToken(Context context) {
        String token =  "";

        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = tm.getDeviceId();
            if (deviceId != null) {
                token += deviceId;
            }
        } catch (SecurityException se) {
            // ignore
        } finally {
            if (TextUtils.isEmpty(token)) {
                SharedPreferences pref = AccountHelper.getPreferences(context);
                token = pref.getString("client_token", "");
                if (TextUtils.isEmpty(token)) {
                    token = UUID.randomUUID().toString().replace("-", "");
                }

                pref.edit().putString("client_token", token).apply();
            }
        }

        return token;
    }

    public static boolean debugMode = false;
}
