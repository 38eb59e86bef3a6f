/*
 * Keeps the left compound drawable level with the first line of text rather than the vertical
 * middle of the whole block. After each layout pass it shifts the drawable's bounds upward. For
 * one line the shift is zero. For n lines it moves up by half the content height times (1 - 1/n).
 */
package uni.UNIE7FC6F0.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 左侧中心居中的TextView
 *
 */
public class SpecialTextView extends AppCompatTextView {

    private static final String TAG = "SpecialTextView";

    public SpecialTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * 调整左侧图标不参与布局的部分，调整成居中
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        handleLeftDrawable();
    }

    private void handleLeftDrawable() {
        Drawable drawable = getCompoundDrawables()[0];
        if (drawable == null) {
            return;
        }
        int minLineNums = Math.min(getLineCount(), getMaxLines());
        // This is the height of the text area inside the compound padding, which the drawable is
        // centred against.
        int contentHeight = getBottom() - getTop() - getCompoundPaddingBottom() - getCompoundPaddingTop();
        float ratio = 1.0f - 1.0f / minLineNums;
        // With 3 lines and a content height of 90 px, the ratio is 2/3 and the shift is -30. This
        // moves the drawable centre from 45 up to 15, the middle of the first 30 px line.
        int moveUpDistance = (int) (ratio * contentHeight * -1 / 2);
        drawable.setBounds(0, moveUpDistance, drawable.getIntrinsicWidth(), moveUpDistance + drawable.getIntrinsicHeight());
    }
}
