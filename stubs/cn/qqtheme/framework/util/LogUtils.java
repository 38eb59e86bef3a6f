// Replacement of AndroidPicker (cn.qqtheme.framework): logging.
package cn.qqtheme.framework.util;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
