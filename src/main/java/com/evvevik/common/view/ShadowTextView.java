/*
 * Text view whose glyphs are painted with a horizontal two-color linear gradient spanning the
 * measured view width, installed on the view's own paint just before the normal text drawing runs.
 */
package com.evvevik.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class ShadowTextView extends TextView {

    private Rect mTextBound = new Rect();
    public ShadowTextView(Context context) {
        super(context);
    }

    public ShadowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = getText().toString();
        TextPaint paint = getPaint();
        paint.getTextBounds(text, 0, text.length(), mTextBound);
        // A new shader is built on every draw from the current measured width, so a resized view
        // gets a gradient stretched to its new width.
        LinearGradient linearGradient = new LinearGradient(0,0, getMeasuredWidth(), 0,
                new int[]{0xFFFF0000,0xFF0000FF},null,Shader.TileMode.REPEAT);
        paint.setShader(linearGradient);
        super.onDraw(canvas);
    }



}
