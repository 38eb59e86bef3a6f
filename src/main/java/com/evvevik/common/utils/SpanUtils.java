/*
 * Collects style spans in a pending list and attaches them to a range of one
 * SpannableStringBuilder only when the next piece starts. start marks where the current piece
 * begins and flush closes it at the builder's end, so every setter called after an append covers
 * exactly that appended text. create flushes the last piece, and only when a click span was added
 * does it switch the TextView to link movement.
 */
package com.evvevik.common.utils;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds styled text piece by piece: append(...) starts a piece, the setters after it style that
 * piece, create() puts the whole text into the TextView (clickable pieces make it clickable).
 */
public class SpanUtils {
    private final TextView textView;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private final List<Object> pending = new ArrayList<>();
    /**
     * Index in builder where the piece now being styled begins.
     */
    private int start;
    private boolean hasClick;

    private SpanUtils(TextView textView) {
        this.textView = textView;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    /**
     * Example: after append("ab") then setBold, start is 0; append("cd") flushes bold over 0 to 2
     * and moves start to 2. Setters called before the first append cover an empty range and style
     * nothing.
     */
    private void flush() {
        int end = builder.length();
        for (Object span : pending) {
            // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text appended later at either
            // edge.
            builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        pending.clear();
        start = end;
    }

    public SpanUtils append(CharSequence text) {
        flush();
        builder.append(text == null ? "" : text);
        return this;
    }

    public SpanUtils appendImage(Drawable drawable) {
        flush();
        if (drawable != null) {
            // ImageSpan draws with the drawable's bounds, so they are set to its natural size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // These placeholder characters are drawn as the image by the ImageSpan added below, so
            // the image forms a piece of its own.
            builder.append("<img>");
            pending.add(new ImageSpan(drawable));
        }
        return this;
    }

    public SpanUtils appendImage(int resId) {
        return appendImage(ContextCompat.getDrawable(textView.getContext(), resId));
    }

    public SpanUtils appendImage(Bitmap bitmap) {
        return appendImage(new BitmapDrawable(textView.getResources(), bitmap));
    }

    public SpanUtils setForegroundColor(int color) {
        pending.add(new ForegroundColorSpan(color));
        return this;
    }

    public SpanUtils setBackgroundColor(int color) {
        pending.add(new BackgroundColorSpan(color));
        return this;
    }

    /** Size in px. */
    public SpanUtils setFontSize(int size) {
        return setFontSize(size, false);
    }

    public SpanUtils setFontSize(int size, boolean isSp) {
        // When the flag is true AbsoluteSizeSpan multiplies size by the screen density; otherwise
        // size is raw pixels.
        pending.add(new AbsoluteSizeSpan(size, isSp));
        return this;
    }

    public SpanUtils setBold() {
        pending.add(new StyleSpan(Typeface.BOLD));
        return this;
    }

    public SpanUtils setTypeface(Typeface typeface) {
        // The family name is not used for drawing: both overrides put the given typeface on the
        // paint, for drawing and for measuring alike.
        pending.add(new TypefaceSpan("sans-serif") {
            @Override
            public void updateDrawState(@NonNull TextPaint paint) {
                paint.setTypeface(typeface);
            }

            @Override
            public void updateMeasureState(@NonNull TextPaint paint) {
                paint.setTypeface(typeface);
            }
        });
        return this;
    }

    public SpanUtils setUnderline() {
        pending.add(new UnderlineSpan());
        return this;
    }

    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        hasClick = true;
        pending.add(clickSpan);
        return this;
    }

    public SpanUtils setClickSpan(final int color, final boolean underline, final View.OnClickListener listener) {
        return setClickSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint paint) {
                paint.setColor(color);
                paint.setUnderlineText(underline);
            }

            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) {
                    listener.onClick(widget);
                }
            }
        });
    }

    public SpannableStringBuilder create() {
        flush();
        if (textView != null) {
            if (hasClick) {
                // Without LinkMovementMethod the TextView does not pass touches to a
                // ClickableSpan, so onClick never runs; a highlight color of 0 hides the tint on
                // the pressed link.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setHighlightColor(0);
            }
            textView.setText(builder);
        }
        return builder;
    }
}
