/*
 * Both public checks go through the same active-network lookup, and a missing connectivity service
 * counts as no connection.
 */
package com.evvevik.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/** Reads the active connection: whether there is one and whether it is Wi-Fi or mobile (2G/3G/4G). */
public class NetworkUtil {

    @SuppressWarnings("deprecation")
    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null both when the service is unavailable and when no network is active.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /** True when a connection is up. */
    @SuppressWarnings("deprecation")
    public static boolean checkNetwork(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    @SuppressWarnings("deprecation")
    public static NetworkType getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        // Checked first, so a network that exists but is still connecting reports NETWORK_NO.
        if (info == null || !info.isConnected()) {
            return NetworkType.NETWORK_NO;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.NETWORK_WIFI;
        }
        // Links that are neither Wi-Fi nor mobile, such as Ethernet, give NETWORK_UNKNOWN.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetworkType.NETWORK_UNKNOWN;
        }
        // Only the subtypes listed map to 2G or 4G; NR is grouped with LTE here.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkType.NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkType.NETWORK_4G;
            // Every other mobile subtype, for example HSPA or UMTS, and an unknown subtype, counts
            // as 3G.
            default:
                return NetworkType.NETWORK_3G;
        }
    }
}
