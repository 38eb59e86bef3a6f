// Replacement of AndroidPicker (cn.qqtheme.framework): unit conversion.
package cn.qqtheme.framework.util;

import android.content.Context;

public final class ConvertUtils {
    private ConvertUtils() {
    }

    /** dp to px, rounded. */
    public static int toPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** sp to px, rounded. */
    public static int toSp(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
