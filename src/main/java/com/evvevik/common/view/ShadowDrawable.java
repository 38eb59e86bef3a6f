package com.evvevik.common.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A background with a soft shadow: a rounded rectangle in the background colour, its shadow
 * blurred over shadowRadius and moved by offsetX/offsetY, kept on the sides the side flags name
 * (left, top, right, bottom, or all). The view is given a software layer, as the shadow layer
 * draws only there.
 */
public class ShadowDrawable extends Drawable {

    public static final int left = 1;
    public static final int top = 1 << 1;
    public static final int right = 1 << 2;
    public static final int bottom = 1 << 3;
    public static final int all = left | top | right | bottom;

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int shapeRadius;
    private final int shadowRadius;
    private final int offsetX;
    private final int offsetY;
    private final int side;
    private final RectF rect = new RectF();

    private ShadowDrawable(int bgColor, int shapeRadius, int shadowColor, int shadowRadius,
                           int offsetX, int offsetY, int side) {
        this.shapeRadius = shapeRadius;
        this.shadowRadius = shadowRadius;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.side = side;
        shadowPaint.setColor(bgColor == 0 ? shadowColor : bgColor);
        shadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);
        bgPaint.setColor(bgColor);
    }

    public static void setShadowDrawable(View view, int bgColor, int shapeRadius, int shadowColor,
                                         int shadowRadius, int offsetX, int offsetY, int side) {
        if (view == null) return;
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view.setBackground(new ShadowDrawable(bgColor, shapeRadius, shadowColor, shadowRadius,
                offsetX, offsetY, side));
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Room for the blur is left only on the shadow's sides; the others run to the edge.
        rect.set(bounds.left + ((side & left) != 0 ? shadowRadius - offsetX : 0),
                bounds.top + ((side & top) != 0 ? shadowRadius - offsetY : 0),
                bounds.right - ((side & right) != 0 ? shadowRadius + offsetX : 0),
                bounds.bottom - ((side & bottom) != 0 ? shadowRadius + offsetY : 0));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(rect, shapeRadius, shapeRadius, shadowPaint);
        canvas.drawRoundRect(rect, shapeRadius, shapeRadius, bgPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        shadowPaint.setAlpha(alpha);
        bgPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shadowPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
