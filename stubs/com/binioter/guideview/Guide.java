// Replacement of GuideView (com.binioter.guideview): a mask over the screen with a hole around the
// target view and the components placed beside it.
package com.binioter.guideview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.List;

public class Guide {

    private final GuideBuilder conf;
    private MaskView mask;

    Guide(GuideBuilder builder) {
        conf = builder;
    }

    public void show(Activity activity) {
        show(activity, null);
    }

    /** Shows the mask in overlay, or over the whole window when overlay is null. */
    public void show(Activity activity, ViewGroup overlay) {
        if (mask != null) {
            return;
        }
        ViewGroup parent = overlay != null ? overlay : (ViewGroup) activity.getWindow().getDecorView();
        mask = new MaskView(activity);
        mask.hole.set(targetRect(parent));
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component c : conf.components) {
            View v = c.getView(inflater);
            mask.addComponent(v, c);
        }
        parent.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (conf.enterAnimationId != -1) {
            mask.startAnimation(AnimationUtils.loadAnimation(activity, conf.enterAnimationId));
        }
        if (conf.listener != null) {
            conf.listener.onShown();
        }
    }

    /** Removes the mask and reports onDismiss. */
    public void dismiss() {
        MaskView view = mask;
        if (view == null) {
            return;
        }
        mask = null;
        if (conf.exitAnimationId != -1) {
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), conf.exitAnimationId));
        }
        // The stub removes the mask right after the exit animation starts, so the animation is not
        // seen to play. GuideView removes the mask, and calls onDismiss, only when that animation
        // ends.
        remove(view);
        if (conf.listener != null) {
            conf.listener.onDismiss();
        }
    }

    /** Removes the mask without a callback. */
    public void clear() {
        MaskView view = mask;
        mask = null;
        if (view != null) {
            remove(view);
        }
    }

    private static void remove(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private RectF targetRect(ViewGroup parent) {
        RectF r = new RectF();
        View target = conf.targetView;
        if (target == null) {
            return r;
        }
        int[] t = new int[2];
        int[] p = new int[2];
        target.getLocationInWindow(t);
        parent.getLocationInWindow(p);
        float left = t[0] - p[0];
        float top = t[1] - p[1];
        r.set(left - conf.paddingLeft, top - conf.paddingTop,
                left + target.getWidth() + conf.paddingRight, top + target.getHeight() + conf.paddingBottom);
        return r;
    }

    @SuppressLint("ViewConstructor")
    private class MaskView extends ViewGroup {
        final RectF hole = new RectF();
        private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final List<Component> components = new ArrayList<>();

        MaskView(Context context) {
            super(context);
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            maskPaint.setColor(Color.argb(conf.alpha, 0, 0, 0));
            holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setClickable(true);
        }

        void addComponent(View view, Component component) {
            components.add(component);
            addView(view);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int w = MeasureSpec.getSize(widthMeasureSpec);
            int h = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(w, h);
            int mode = conf.fillScreen ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, mode), MeasureSpec.makeMeasureSpec(h, mode));
            }
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            float density = getResources().getDisplayMetrics().density;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (conf.fillScreen) {
                    child.layout(0, 0, r - l, b - t);
                    continue;
                }
                Component c = components.get(i);
                int cw = child.getMeasuredWidth();
                int ch = child.getMeasuredHeight();
                float x;
                float y;
                switch (c.getAnchor()) {
                    case Component.ANCHOR_LEFT:
                        x = hole.left - cw;
                        y = fit(c.getFitPosition(), hole.top, hole.bottom, ch);
                        break;
                    case Component.ANCHOR_RIGHT:
                        x = hole.right;
                        y = fit(c.getFitPosition(), hole.top, hole.bottom, ch);
                        break;
                    case Component.ANCHOR_TOP:
                        x = fit(c.getFitPosition(), hole.left, hole.right, cw);
                        y = hole.top - ch;
                        break;
                    case Component.ANCHOR_OVER:
                        x = hole.centerX() - cw / 2f;
                        y = hole.centerY() - ch / 2f;
                        break;
                    case Component.ANCHOR_BOTTOM:
                    default:
                        x = fit(c.getFitPosition(), hole.left, hole.right, cw);
                        y = hole.bottom;
                        break;
                }
                int left = (int) (x + c.getXOffset() * density);
                int top = (int) (y + c.getYOffset() * density);
                child.layout(left, top, left + cw, top + ch);
            }
        }

        private float fit(int fit, float start, float end, int size) {
            if (fit == Component.FIT_START) {
                return start;
            }
            if (fit == Component.FIT_END) {
                return end - size;
            }
            return (start + end) / 2f - size / 2f;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
            if (conf.graphStyle == 1) {
                float radius = Math.max(hole.width(), hole.height()) / 2f;
                canvas.drawCircle(hole.centerX(), hole.centerY(), radius, holePaint);
            } else {
                canvas.drawRoundRect(hole, conf.corner, conf.corner, holePaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // In the stub only a finger lifting anywhere on the mask dismisses it. GuideView's
            // mask also dismisses on the back key when autoDismiss is set.
            if (event.getAction() == MotionEvent.ACTION_UP && conf.autoDismiss) {
                dismiss();
            }
            return true;
        }
    }
}
