/*
 * TextView that trims the font's extra space above and below the glyphs. onMeasure subtracts the
 * gap between top and ascent plus the gap between bottom and descent from the measured height, and
 * takes away a further tenth of the text size when the text contains none of g, y, p, j, q. onDraw
 * scrolls the content up by the top gap so the glyphs line up with the shortened box.
 */
package cn.lorlerel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 去除上下留白的 TextView
 *
 */
public class NoTopBottomSpaceTextView extends TextView {

    public NoTopBottomSpaceTextView(Context context) {
        super(context);
    }

    public NoTopBottomSpaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor, which is the one used when inflating from XML, adds vertical
        // centering and turns off font padding.
        setGravity(getGravity() | Gravity.CENTER_VERTICAL);
        setIncludeFontPadding(false);
    }

    public NoTopBottomSpaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = getPaint().getFontMetrics();
        if (fm != null && getScrollY() != (int) (fm.ascent - fm.top)) {
            setScrollY((int) (fm.ascent - fm.top));
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Paint.FontMetrics fm = getPaint().getFontMetrics();
        if (fm != null) {
            // E.g. top -30, ascent -26, descent 7 and bottom 9 give dist 4 + 2 = 6.
            int dist = (int) Math.abs(fm.top - fm.ascent) + (int) Math.abs(fm.bottom - fm.descent);
            int measureWidth = getMeasuredWidth();
            int measureHeight = getMeasuredHeight();
            if (getText().toString().contains("g") || getText().toString().contains("y") || getText().toString().contains("p")
                    || getText().toString().contains("j") || getText().toString().contains("q")) {
                // 含下行字母
                setMeasuredDimension(measureWidth, measureHeight - dist);
            } else {
                // 不含下行字母
                setMeasuredDimension(measureWidth, measureHeight - dist - (int) (getTextSize() * 0.1));
            }
        }
    }
}
