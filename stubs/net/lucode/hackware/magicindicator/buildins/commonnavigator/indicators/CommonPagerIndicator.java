// Replacement of MagicIndicator (net.lucode.hackware.magicindicator): a drawable under the selected
// title that slides with the pages.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class CommonPagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    /** Drawable of drawableWidth, centred on the title. */
    public static final int MODE_EXACTLY = 2;

    private List<PositionData> positions = new ArrayList<>();
    private Drawable indicatorDrawable;
    private int mode;
    private float drawableHeight;
    private float drawableWidth;
    private float yOffset;
    private float left;
    private float right;

    public CommonPagerIndicator(Context context) {
        super(context);
    }

    public Drawable getIndicatorDrawable() {
        return indicatorDrawable;
    }

    public void setIndicatorDrawable(Drawable drawable) {
        indicatorDrawable = drawable;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public float getDrawableHeight() {
        return drawableHeight;
    }

    public void setDrawableHeight(float height) {
        drawableHeight = height;
    }

    public float getDrawableWidth() {
        return drawableWidth;
    }

    public void setDrawableWidth(float width) {
        drawableWidth = width;
    }

    public float getYOffset() {
        return yOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    private float edge(PositionData d, boolean leftEdge) {
        if (mode == MODE_EXACTLY) {
            return d.horizontalCenter() + (leftEdge ? -drawableWidth : drawableWidth) / 2f;
        }
        if (mode == MODE_WRAP_CONTENT) {
            return leftEdge ? d.contentLeft : d.contentRight;
        }
        return leftEdge ? d.left : d.right;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions.isEmpty()) {
            return;
        }
        // Positions past the end are clamped to the last title here, so scrolling beyond it holds
        // the mark still; the library instead works out an imitated position beyond the list.
        PositionData current = positions.get(Math.min(position, positions.size() - 1));
        PositionData next = positions.get(Math.min(position + 1, positions.size() - 1));
        left = edge(current, true) + (edge(next, true) - edge(current, true)) * positionOffset;
        right = edge(current, false) + (edge(next, false) - edge(current, false)) * positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (indicatorDrawable == null || right <= left) {
            return;
        }
        int bottom = (int) (getHeight() - yOffset);
        indicatorDrawable.setBounds((int) left, (int) (bottom - drawableHeight), (int) right, bottom);
        indicatorDrawable.draw(canvas);
    }
}
