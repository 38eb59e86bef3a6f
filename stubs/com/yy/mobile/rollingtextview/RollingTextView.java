// Replacement of RollingTextView (com.yy.mobile.rollingtextview): a one-line text view whose
// characters roll from the old text to the new one through the added char orders.
package com.yy.mobile.rollingtextview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.yy.mobile.rollingtextview.strategy.CharOrderStrategy;
import com.yy.mobile.rollingtextview.strategy.Direction;
import com.yy.mobile.rollingtextview.strategy.Strategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RollingTextView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> charOrders = new ArrayList<>();
    private final List<List<Character>> columns = new ArrayList<>();
    private CharOrderStrategy charStrategy = Strategy.SameDirectionAnimation(Direction.SCROLL_DOWN);
    private CharSequence text = "";
    private long animationDuration = 750;
    private int gravity = Gravity.START;
    private float progress = 1f;
    private ValueAnimator animator;

    public RollingTextView(Context context) {
        this(context, null);
    }

    public RollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        int color = Color.BLACK;
        CharSequence initial = "";
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RollingTextView);
            textSize = a.getDimension(R.styleable.RollingTextView_android_textSize, textSize);
            color = a.getColor(R.styleable.RollingTextView_android_textColor, color);
            gravity = a.getInt(R.styleable.RollingTextView_android_gravity, gravity);
            animationDuration = a.getInt(R.styleable.RollingTextView_duration, (int) animationDuration);
            CharSequence t = a.getText(R.styleable.RollingTextView_android_text);
            if (t != null) {
                initial = t;
            }
            a.recycle();
        }
        paint.setTextSize(textSize);
        paint.setColor(color);
        setText(initial, false);
    }

    public void setCharStrategy(CharOrderStrategy strategy) {
        charStrategy = strategy;
    }

    /** Characters a column may roll through, in order, e.g. "0123456789". */
    public void addCharOrder(CharSequence order) {
        charOrders.add(order.toString());
    }

    public long getAnimationDuration() {
        return animationDuration;
    }

    public void setAnimationDuration(long duration) {
        animationDuration = duration;
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        requestLayout();
        invalidate();
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence text) {
        setText(text, !TextUtils.isEmpty(this.text));
    }

    public void setText(CharSequence newText, boolean animate) {
        String from = text.toString();
        String to = newText == null ? "" : newText.toString();
        text = to;
        columns.clear();
        int length = Math.max(from.length(), to.length());
        for (int i = 0; i < length; i++) {
            // Columns are aligned at the end, so "9" rolling to "10" keeps units over units.
            int fi = from.length() - length + i;
            int ti = to.length() - length + i;
            char f = fi >= 0 ? from.charAt(fi) : ' ';
            char t = ti >= 0 ? to.charAt(ti) : ' ';
            columns.add(animate ? charStrategy.findCharOrder(f, t, charOrders) : Collections.singletonList(t));
        }
        if (animator != null) {
            animator.cancel();
        }
        requestLayout();
        if (animate) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(animationDuration);
            animator.addUpdateListener(a -> {
                progress = (float) a.getAnimatedValue();
                invalidate();
            });
            progress = 0f;
            animator.start();
        } else {
            progress = 1f;
            invalidate();
        }
    }

    private float textWidth() {
        return paint.measureText(text.toString());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        int w = (int) Math.ceil(textWidth()) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float baseline = getPaddingTop() + (contentHeight - lineHeight) / 2f - fm.ascent;
        float x;
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.CENTER_HORIZONTAL) {
            x = (getWidth() - textWidth()) / 2f;
        } else if (horizontal == Gravity.END || horizontal == Gravity.RIGHT) {
            x = getWidth() - getPaddingRight() - textWidth();
        } else {
            x = getPaddingLeft();
        }
        boolean up = charStrategy.getDirection() == Direction.SCROLL_UP;
        canvas.save();
        canvas.clipRect(0, getPaddingTop(), getWidth(), getHeight() - getPaddingBottom());
        for (List<Character> column : columns) {
            char last = column.get(column.size() - 1);
            float width = paint.measureText(String.valueOf(last));
            float position = progress * (column.size() - 1);
            int index = (int) Math.floor(position);
            float fraction = position - index;
            for (int k = 0; k <= 1 && index + k < column.size(); k++) {
                float shift = (k - fraction) * lineHeight;
                float y = baseline + (up ? shift : -shift);
                canvas.drawText(String.valueOf(column.get(index + k)), x, y, paint);
            }
            x += width;
        }
        canvas.restore();
    }
}
