package com.evvevik.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that can be dimmed by a colour laid over it once showMask is called.
 */
public class MaskImageView extends AppCompatImageView {
    private int maskColor = 0x50000000;
    private boolean showMask;

    public MaskImageView(Context context) {
        super(context);
    }

    public MaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
        invalidate();
    }

    public void showMask() {
        showMask = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showMask) {
            canvas.drawColor(maskColor);
        }
    }
}
