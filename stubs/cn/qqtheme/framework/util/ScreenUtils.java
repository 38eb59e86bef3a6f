// Replacement of AndroidPicker (cn.qqtheme.framework): screen helpers.
package cn.qqtheme.framework.util;

import android.app.Activity;
import android.view.WindowManager;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** Keeps the screen on while the activity shows. */
    public static void keepBright(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
