/*
 * Reports whether a network is usable and classifies the current connection through the platform
 * ConnectivityManager. getNetworkType checks the active network first, then prefers a Wi-Fi link,
 * then grades a mobile link into 2G, 3G, 4G or generic mobile from the active network's subtype.
 * The result is one value of the nested NetworkType enum, and each value carries a lower-case
 * label.
 */
package com.talravia.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.talravia.android.ui.MainActivity;

public class NetworkUtils {
    private static final String TAG = LogTags.tagForClass(MainActivity.class);
    private static String sCacheNetworkName = null;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context
                .CONNECTIVITY_SERVICE);
        // True only when an active network exists and reports itself available; no active network
        // gives false.
        return mgr.getActiveNetworkInfo() != null && mgr.getActiveNetworkInfo().isAvailable();
    }

    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager mgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing system service is treated the same as no connection.
        if(mgr == null)
            return  NetworkType.NONE;
        NetworkInfo info = mgr.getActiveNetworkInfo();
        // With no active network, or one that is not available, the Wi-Fi and mobile states are
        // never examined.
        if (info == null || !info.isAvailable()) {
            return NetworkType.NONE;
        } else {
            NetworkInfo wifi = mgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifi != null) {
                NetworkInfo.State s = wifi.getState();
                // Wi-Fi wins over mobile: a Wi-Fi link that is connected or still connecting
                // returns WIFI even if mobile data is also up.
                if (s != null && (s == NetworkInfo.State.CONNECTED || s == NetworkInfo.State
                        .CONNECTING)) {
                    return NetworkType.WIFI;
                }
            }
            NetworkInfo mobile = mgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobile != null) {
                NetworkInfo.State s = mobile.getState();
                String method = mobile.getSubtypeName();
                if (s != null && (s == NetworkInfo.State.CONNECTED || s == NetworkInfo.State
                        .CONNECTING)) {
                    // The generation comes from the active network's subtype, not from the mobile
                    // entry; for example, with Wi-Fi disconnected and an active LTE link the
                    // result is FOUR_G.
                    switch (info.getSubtype()) {

                        case TelephonyManager.NETWORK_TYPE_CDMA: // IS95, 2G
                        case TelephonyManager.NETWORK_TYPE_EDGE: // 2.75G
                        case TelephonyManager.NETWORK_TYPE_GPRS: // 2G
                        case TelephonyManager.NETWORK_TYPE_1xRTT: // 1xRTT, 2G
                        case TelephonyManager.NETWORK_TYPE_IDEN: // iDen, 2G
                            return NetworkType.TWO_G;

                        case TelephonyManager.NETWORK_TYPE_EVDO_0: // EVDO rev.0, 3G
                        case TelephonyManager.NETWORK_TYPE_EVDO_A: // EVDO rev.a, 3.5G
                        case TelephonyManager.NETWORK_TYPE_HSDPA: // HSDPA, 3.5G
                        case TelephonyManager.NETWORK_TYPE_HSPA: // HSPA, 3G
                        case TelephonyManager.NETWORK_TYPE_HSUPA: // HSUPA, 3.5G
                        case TelephonyManager.NETWORK_TYPE_UMTS: // 3G
                        case TelephonyManager.NETWORK_TYPE_EVDO_B: // EVDO rev.b, 3.75G
                        case TelephonyManager.NETWORK_TYPE_HSPAP: // HSPA+, 3.75G
                        case TelephonyManager.NETWORK_TYPE_EHRPD: // EHRPD, 3.75G
                            return NetworkType.THREE_G;

                        case TelephonyManager.NETWORK_TYPE_LTE: // LTE, 4G
                            return NetworkType.FOUR_G;
                        default:
                            // Other subtypes: names of known 3G standards count as 3G.
                            if (method.equalsIgnoreCase("TD-SCDMA") || method
                                    .equalsIgnoreCase("WCDMA") || method.equalsIgnoreCase
                                    ("CDMA2000")) {
                                return NetworkType.THREE_G;
                            } else {
                                // Any other mobile subtype falls back to the generic MOBILE value.
                                return NetworkType.MOBILE;
                            }
                    }
                }
            }
        }
        // Reached when an active network is available but neither Wi-Fi nor mobile is connected or
        // connecting.
        return NetworkType.UNKNOWN;
    }

    /**
     * Each type carries a lower-case name string.
     */
    public enum NetworkType {
        NONE("none"), TWO_G("2g"), THREE_G("3g"), FOUR_G("4g"), MOBILE("mobile"), WIFI("wifi"),
        UNKNOWN("unknown");
        public String typeName;

        NetworkType(String typeName) {
            this.typeName = typeName;
        }
    }
}
