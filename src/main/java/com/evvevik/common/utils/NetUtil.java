package com.evvevik.common.utils;

import android.content.Context;

/** Whether the device is online. */
public class NetUtil {
    public static boolean isConnected(Context context) {
        return NetworkUtil.checkNetwork(context);
    }
}
