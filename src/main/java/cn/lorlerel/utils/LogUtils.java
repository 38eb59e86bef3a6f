package cn.lorlerel.utils;

import android.util.Log;

/**
 * Error-level log lines.
 */
public class LogUtils {

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
