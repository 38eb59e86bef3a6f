// Replacement of AndroidPicker (cn.qqtheme.framework): a vertical wheel of text items that scrolls,
// flings, snaps to an item and reports the selected index.
package cn.qqtheme.framework.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {

    public interface OnItemSelectListener {
        void onSelected(int index);
    }

    /** Lines above and below the selected item. */
    public static class DividerConfig {
        protected boolean visible = true;
        protected int color = 0xFF83CDE6;
        protected int alpha = 220;
        protected float ratio = 0.1f;
        protected float thick = 2f;

        public DividerConfig setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public DividerConfig setColor(int color) {
            this.color = color;
            return this;
        }

        public DividerConfig setAlpha(int alpha) {
            this.alpha = alpha;
            return this;
        }

        /** Share of the width left free at each end of the line. */
        public DividerConfig setRatio(float ratio) {
            this.ratio = ratio;
            return this;
        }

        public DividerConfig setThick(float thick) {
            this.thick = thick;
            return this;
        }
    }

    private final List<String> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private VelocityTracker velocity;
    private OnItemSelectListener listener;
    private DividerConfig dividerConfig = new DividerConfig();
    private String label = "";
    private int selectedIndex;
    private int offset = 2;
    private boolean cycleDisable = true;
    private float textSizePx;
    private float lineSpaceMultiplier = 2.5f;
    private int textColorNormal = 0xFFAFAFAF;
    private int textColorFocus = 0xFF0288CE;
    private float scrollY;
    private float lastY;
    private boolean snapping;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(List<String> list) {
        setItems(list, 0);
    }

    public void setItems(List<String> list, int index) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        setSelectedIndex(index);
        requestLayout();
    }

    public void setSelectedIndex(int index) {
        scroller.forceFinished(true);
        selectedIndex = items.isEmpty() ? 0 : Math.max(0, Math.min(index, items.size() - 1));
        scrollY = selectedIndex * itemHeight();
        invalidate();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    /** Number of rows shown; made odd. */
    public void setVisibleItemCount(int count) {
        offset = Math.max(1, (count - 1) / 2);
        requestLayout();
    }

    /** Rows shown above and below the selected one. */
    public void setOffset(int offset) {
        this.offset = Math.max(1, offset);
        requestLayout();
    }

    /** Text size in sp. */
    public void setTextSize(float sp) {
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        scrollY = selectedIndex * itemHeight();
        requestLayout();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidate();
    }

    public void setLineSpaceMultiplier(float multiplier) {
        lineSpaceMultiplier = Math.max(1f, multiplier);
        scrollY = selectedIndex * itemHeight();
        requestLayout();
    }

    public void setTextColor(int colorNormal, int colorFocus) {
        textColorNormal = colorNormal;
        textColorFocus = colorFocus;
        invalidate();
    }

    /** null hides the divider lines. */
    public void setDividerConfig(DividerConfig config) {
        dividerConfig = config;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        invalidate();
    }

    private float itemHeight() {
        return textSizePx * lineSpaceMultiplier;
    }

    private float maxScroll() {
        return Math.max(0, items.size() - 1) * itemHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(textSizePx);
        float maxText = 0;
        for (String s : items) {
            maxText = Math.max(maxText, paint.measureText(s + label));
        }
        int w = resolveSize((int) (maxText + textSizePx * 2) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize((int) (itemHeight() * (offset * 2 + 1)) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float itemH = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        paint.setTextSize(textSizePx);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        float position = scrollY / itemH;
        int base = (int) Math.floor(position);
        float frac = position - base;
        for (int k = -offset - 1; k <= offset + 1; k++) {
            int index = base + k;
            if (cycleDisable) {
                if (index < 0 || index >= items.size()) {
                    continue;
                }
            } else {
                index = ((index % items.size()) + items.size()) % items.size();
            }
            float distance = k - frac;
            float y = centerY + distance * itemH;
            paint.setColor(Math.abs(distance) < 0.5f ? textColorFocus : textColorNormal);
            canvas.drawText(items.get(index) + label, centerX, y + baselineShift, paint);
        }
        if (dividerConfig != null && dividerConfig.visible) {
            dividerPaint.setColor(dividerConfig.color);
            dividerPaint.setAlpha(dividerConfig.alpha);
            dividerPaint.setStrokeWidth(dividerConfig.thick);
            float inset = getWidth() * dividerConfig.ratio;
            float top = centerY - itemH / 2f;
            float bottom = centerY + itemH / 2f;
            canvas.drawLine(inset, top, getWidth() - inset, top, dividerPaint);
            canvas.drawLine(inset, bottom, getWidth() - inset, bottom, dividerPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        if (velocity == null) {
            velocity = VelocityTracker.obtain();
        }
        velocity.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                snapping = false;
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollBy(lastY - event.getY());
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocity.computeCurrentVelocity(1000);
                int vy = (int) velocity.getYVelocity();
                velocity.recycle();
                velocity = null;
                if (Math.abs(vy) > 300) {
                    int min = cycleDisable ? 0 : Integer.MIN_VALUE / 2;
                    int max = cycleDisable ? (int) maxScroll() : Integer.MAX_VALUE / 2;
                    scroller.fling(0, (int) scrollY, 0, -vy, 0, 0, min, max);
                    snapping = false;
                    postInvalidateOnAnimation();
                } else {
                    snap();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void scrollBy(float dy) {
        scrollY += dy;
        if (cycleDisable) {
            scrollY = Math.max(0, Math.min(scrollY, maxScroll()));
        }
        invalidate();
    }

    private void snap() {
        float itemH = itemHeight();
        int target = Math.round(scrollY / itemH);
        if (cycleDisable) {
            target = Math.max(0, Math.min(target, items.size() - 1));
        }
        int dy = (int) (target * itemH - scrollY);
        snapping = true;
        if (dy == 0) {
            settle();
        } else {
            scroller.startScroll(0, (int) scrollY, 0, dy, 200);
            postInvalidateOnAnimation();
        }
    }

    private void settle() {
        snapping = false;
        float itemH = itemHeight();
        int index = Math.round(scrollY / itemH);
        if (!cycleDisable) {
            index = ((index % items.size()) + items.size()) % items.size();
        }
        selectedIndex = Math.max(0, Math.min(index, items.size() - 1));
        scrollY = selectedIndex * itemH;
        invalidate();
        if (listener != null) {
            listener.onSelected(selectedIndex);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollY = scroller.getCurrY();
            invalidate();
            if (scroller.isFinished()) {
                if (snapping) {
                    settle();
                } else {
                    snap();
                }
            }
        } else if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
    }
}
