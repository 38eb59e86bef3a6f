// Replacement of XPopup (com.lxj.xpopup): a popup in a rounded bubble with a shadow; subclasses
// give the content layout and fill it in onCreate. show() puts it over the activity content.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BubbleAttachPopupView extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int bubbleBgColor = Color.WHITE;
    private int bubbleShadowColor = Color.parseColor("#676767");
    private int bubbleShadowSize;
    private boolean created;

    public BubbleAttachPopupView(Context context) {
        super(context);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /** Layout of the bubble's content. */
    protected abstract int getImplLayoutId();

    /** Called once, after the content is inflated. */
    protected void onCreate() {
    }

    public void setBubbleBgColor(int color) {
        bubbleBgColor = color;
        invalidate();
    }

    public void setBubbleShadowColor(int color) {
        bubbleShadowColor = color;
        invalidate();
    }

    public void setBubbleShadowSize(int size) {
        bubbleShadowSize = size;
        setPadding(size, size, size, size);
        invalidate();
    }

    /**
     * Unlike XPopup, which places the bubble beside the view it is attached to and points an arrow
     * at it, this stub only adds itself at WRAP_CONTENT size to the activity's content view, with
     * no anchor or arrow; with a context that is not an Activity, nothing is added.
     */
    public BubbleAttachPopupView show() {
        if (!created) {
            created = true;
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            onCreate();
        }
        if (getParent() == null && getContext() instanceof Activity) {
            ViewGroup content = ((Activity) getContext()).findViewById(android.R.id.content);
            content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(bubbleShadowSize, bubbleShadowSize, getWidth() - bubbleShadowSize, getHeight() - bubbleShadowSize);
        paint.setColor(bubbleBgColor);
        if (bubbleShadowSize > 0) {
            paint.setShadowLayer(bubbleShadowSize, 0, 0, bubbleShadowColor);
        }
        float radius = 6 * getResources().getDisplayMetrics().density;
        canvas.drawRoundRect(rect, radius, radius, paint);
        super.onDraw(canvas);
    }
}
