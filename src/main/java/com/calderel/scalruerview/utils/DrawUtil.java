package com.calderel.scalruerview.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;

/**
 * Unit conversions for the ruler views. resetDensity reads the screen density once; before it is
 * called the conversions use density 1.
 */
public class DrawUtil {

    private static float density = 1f;
    private static float scaledDensity = 1f;

    public static void resetDensity(Context context) {
        if (context == null) {
            return;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;
        scaledDensity = dm.scaledDensity;
    }

    public static int dip2px(float dp) {
        return (int) (dp * density + 0.5f);
    }

    public static int sp2px(float sp) {
        return (int) (sp * scaledDensity + 0.5f);
    }

    /**
     * PNG bytes of the bitmap.
     */
    public static byte[] Bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
