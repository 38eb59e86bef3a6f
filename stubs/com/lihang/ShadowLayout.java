// Replacement of ShadowLayout (com.lihang): a FrameLayout that draws a rounded card with a soft
// shadow around its content; the shadow can be hidden.
package com.lihang;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float cornerRadius;
    private float shadowLimit;
    private float offsetX;
    private float offsetY;
    private int shadowColor = 0x2A000000;
    private int layoutBackground = Color.WHITE;
    private boolean shadowHidden;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        float density = getResources().getDisplayMetrics().density;
        cornerRadius = 4 * density;
        shadowLimit = 5 * density;
        // Only these attributes are read; any other hl_ attribute set in a layout has no effect in
        // this stub.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout);
            cornerRadius = a.getDimension(R.styleable.ShadowLayout_hl_cornerRadius, cornerRadius);
            shadowLimit = a.getDimension(R.styleable.ShadowLayout_hl_shadowLimit, shadowLimit);
            offsetX = a.getDimension(R.styleable.ShadowLayout_hl_shadowOffsetX, 0);
            offsetY = a.getDimension(R.styleable.ShadowLayout_hl_shadowOffsetY, 0);
            shadowColor = a.getColor(R.styleable.ShadowLayout_hl_shadowColor, shadowColor);
            layoutBackground = a.getColor(R.styleable.ShadowLayout_hl_layoutBackground, layoutBackground);
            shadowHidden = a.getBoolean(R.styleable.ShadowLayout_hl_shadowHidden, false);
            a.recycle();
        }
        applyPadding();
    }

    private void applyPadding() {
        int pad = shadowHidden ? 0 : (int) shadowLimit;
        setPadding(pad, pad, pad, pad);
    }

    public void setShadowHidden(boolean hidden) {
        shadowHidden = hidden;
        applyPadding();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        paint.setColor(layoutBackground);
        if (shadowHidden) {
            paint.clearShadowLayer();
        } else {
            paint.setShadowLayer(shadowLimit, offsetX, offsetY, shadowColor);
        }
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        super.onDraw(canvas);
    }
}
