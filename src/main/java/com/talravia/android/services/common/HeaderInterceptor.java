/*
 * Rewrites every request on the shared HTTP client using app-wide state taken from the application
 * instance. It appends session and device query parameters, sets three headers that describe the
 * app build and the device, and then passes the rebuilt request on to the chain. The distribution
 * channel is read from manifest meta-data only once and is cached in a static field that all
 * instances share.
 */
package com.talravia.android.services.common;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import com.talravia.android.MyApplication;
import com.talravia.android.R;
import com.talravia.android.accounts.AccountHelper;
import com.talravia.android.util.AppUtils;
import com.talravia.android.util.LogTags;
import com.talravia.android.util.NetworkUtils;

import java.io.IOException;

public class HeaderInterceptor implements Interceptor {
    private final static String TAG = LogTags.tagForClass(HeaderInterceptor.class);
    /**
     * Shared by all instances. It stays null when the meta-data lookup fails, so the lookup runs
     * again on the next request.
     */
    private static String channel = null;


    @Override
    public Response intercept(Chain chain) throws IOException {

        final Context context = MyApplication.getInstance();
        String token = AppUtils.getClientToken(context);
        // A missing auth token becomes an empty string, so the token parameter is still sent, as
        // token= with no value.
        String authToken = AccountHelper.getAuthToken(context);
        if (authToken == null) {
            authToken = "";
        }
        Request request = chain.request();

        // An existing User-Agent on the request becomes the prefix of the new one; otherwise the
        // JVM's http.agent property is used.
        String userAgent = request.header("User-Agent");
        if (userAgent == null) {
            userAgent = System.getProperty("http.agent");
        }
        if (channel == null) {
            try
            {
                channel = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData
                        .getString(context.getString(R.string.umeng_channel));

            }
            catch (Exception e)
            {
                // channel stays null when the meta-data cannot be read
            }
        }

        // Eight comma-separated fields inside parentheses. A channel that could not be read is
        // written as the text null by string concatenation.
        String deviceInfo = "(Android" +
                "," + Build.VERSION.RELEASE +
                "," + Build.MANUFACTURER +
                "," + Build.MODEL +
                "," + NetworkUtils.getNetworkType(context).typeName +
                "," + AppUtils.getScreenWidth() +
                "," + AppUtils.getScreenHeight() +
                "," + channel+")";


        SharedPreferences preferences = AccountHelper.getPreferences(context);
        // addQueryParameter appends, so a name already on the URL gets a second value. The device
        // token stored in preferences wins over the application's field when it is present.
        HttpUrl url = request.url().newBuilder()
                .addQueryParameter("deviceToken", preferences.getString("umeng_token",MyApplication.getInstance().deviceToken))
                .addQueryParameter("token", authToken)
                .addQueryParameter("ajax", "1").addQueryParameter("client", "Android")
                .addQueryParameter("clientToken", token)
                .build();
        String versionName = AppUtils.getAppVersion(context);
        // header() replaces any existing value, so each request carries exactly one of each of
        // these three headers.
        return chain.proceed(request.newBuilder().url(url)
                .header("User-Agent", String.format("%s nrApp-android-talravia/%s", userAgent, versionName))
                .header("User-Device", deviceInfo)
                .header("User-Version", "(" + versionName + ")")
                .build());
    }
}
