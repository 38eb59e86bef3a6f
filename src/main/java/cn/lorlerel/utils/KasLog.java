package cn.lorlerel.utils;

import android.util.Log;

/**
 * Log lines of the training screens.
 */
public class KasLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
