package com.calderel.scalruerview.utils;

import android.graphics.Paint;

/**
 * Text measuring for the ruler views.
 */
public class TextUtil {

    /**
     * Height of one line of text in the paint's current size: from the ascent to the descent.
     */
    public static float measureHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }
}
