// Replacement of BluetoothKit: the library's log, off unless switched on.
package com.inuker.bluetooth.library.utils;

import android.util.Log;

public class BluetoothLog {
    private static final String TAG = "BluetoothKit";
    private static boolean debug;

    public static void setDebug(boolean enable) {
        debug = enable;
    }

    public static void d(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
