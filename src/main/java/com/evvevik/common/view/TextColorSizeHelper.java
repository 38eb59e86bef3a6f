/*
 * Builds styled copies of a string in which chosen substrings get a text size, a foreground color,
 * a rounded background, or both color and size. Every method works the same way. It returns null
 * if the context, text or target list is null. Otherwise it wraps the text in a
 * SpannableStringBuilder, finds each target with indexOf starting where the previous match ended,
 * and attaches a span over that range.
 */
package com.evvevik.common.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.evvevik.common.utils.DisplayUtil;

public class TextColorSizeHelper {
    /**
     * 大小
     **/
    public static SpannableStringBuilder getTextSpanSize(Context mContext, int textSize, String content, String... str) {
        // A null context, content or target array gives null rather than unstyled text, so callers
        // must handle a null result.
        if (mContext == null) {
            return null;
        }
        if (content == null) {
            return null;
        }
        if (str == null) {
            return null;
        }
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        int s = 0;
        int e = 0;
        // Matching is ordered: e holds the end of the last match, so targets must appear in
        // content in the order given. For content "Price 10 and 10" with targets "10","10", the
        // first search from 0 finds 6 and sets e to 8; the second search from 8 finds 13 and spans
        // 13 to 15.
        for (int i = 0; i < str.length; i++) {
            String temp = str[i];
            s = content.indexOf(temp, e);
            // A target not found after the previous match is skipped and e is left unchanged, so
            // the next target is searched from the same point.
            if (s < 0) {
                continue;
            }
            e = temp.length() + s;
            // textSize is treated as sp and converted, because AbsoluteSizeSpan(int) expects
            // pixels.
            style.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, textSize)), s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return style;
    }

    /**
     * 颜色
     **/
    public static SpannableStringBuilder getTextSpan(Context mContext, int textColor, String content, String... str) {
        if (mContext == null) {
            return null;
        }
        if (content == null) {
            return null;
        }
        if (str == null) {
            return null;
        }
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        int s = 0;
        int e = 0;
        for (int i = 0; i < str.length; i++) {
            String temp = str[i];
            s = content.indexOf(temp, e);
            if (s < 0) {
                continue;
            }
            e = temp.length() + s;
            style.setSpan(new ForegroundColorSpan(textColor), s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return style;
    }

    /**
     * Uses the same search as the methods above, but each match gets a RadiusBackgroundSpan built
     * from the color, corner radius and padding.
     */
    public static SpannableStringBuilder getTextSpan(Context mContext, int canvasColor, int radius, int padding, String content, String... str) {
        if (mContext == null) {
            return null;
        }
        if (content == null) {
            return null;
        }
        if (str == null) {
            return null;
        }
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        int s = 0;
        int e = 0;
        for (int i = 0; i < str.length; i++) {
            String temp = str[i];
            s = content.indexOf(temp, e);
            if (s < 0) {
                continue;
            }
            e = temp.length() + s;
            style.setSpan(new RadiusBackgroundSpan(canvasColor, radius, padding), s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return style;
    }

    public static SpannableStringBuilder getTextSpan(Context mContext, int textColor, int textSize, String content, String... str) {
        if (mContext == null) {
            return null;
        }
        if (content == null) {
            return null;
        }
        if (str == null) {
            return null;
        }
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        int s = 0;
        int e = 0;
        for (int i = 0; i < str.length; i++) {
            String temp = str[i];
            s = content.indexOf(temp, e);
            if (s < 0) {
                continue;
            }
            e = temp.length() + s;
            // Here textSize goes to AbsoluteSizeSpan without sp conversion, so it is read as
            // pixels; both spans cover the same range s to e.
            style.setSpan(new AbsoluteSizeSpan(textSize), s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(textColor), s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return style;
    }
}
