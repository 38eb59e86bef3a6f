/*
 * Sizes and paints the live-comment items shown over a video, each carrying a map tag with its
 * text, text colour string and a BarrageType. The danmaku framework calls measure to get an item's
 * box and then drawDanmaku to paint into that box, so both methods must compute the same width.
 * Enter-type items get a rounded gradient pill behind the text, and the item posted by the user is
 * drawn in blue instead of white.
 */
package uni.UNIE7FC6F0.view.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;

import cn.lorlerel.utils.DisplayUtil;

import java.util.Map;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.AndroidDisplayer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;

import uni.UNIE7FC6F0.R;

public class LiveCacheStuffer extends BaseCacheStuffer {
    private int TEXT_RIGHT_PADDING;
    private float LEFTMARGE = DisplayUtil.dp2px(12);
    private float RIGHTMARGE = DisplayUtil.dp2px(12);
    /**
     * At 0 dp this slot adds nothing, but it is part of every width sum and of the text x offset,
     * so changing it shifts text and widens the box together.
     */
    private final float IMAGEHEIGHT = DisplayUtil.dp2px(0);
    private float HEIGHT = DisplayUtil.dp2px(20);
    private float TEXT_SIZE;
    private float ROUND;

    public LiveCacheStuffer(Context context) {
        // One dimension is used as both corner radii of the background pill.
        ROUND = context.getResources().getDimension(R.dimen.dp_12);
        TEXT_SIZE = DisplayUtil.sp2px(context, 14);
    }

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        // The tag must be a map with string keys; an item without a tag is left unmeasured.
        Map<String, ? extends Object> map = (Map<String, Object>) danmaku.tag;
        if (map == null) {
            return;
        }
        String textContent = (String) map.get("content");
        Bitmap bitmap = (Bitmap) map.get("bitmap");

        paint.setTextSize(TEXT_SIZE);
        // Width is measured text plus both side margins. Example: text measuring 100 px with 36 px
        // margins gives 172 px.
        danmaku.paintWidth = paint.measureText(textContent) + IMAGEHEIGHT + LEFTMARGE + RIGHTMARGE;
        // Height is fixed and does not follow the font size.
        danmaku.paintHeight = HEIGHT;
    }

    @Override
    public void clearCaches() {
    }

    @Override
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, boolean fromWorkerThread, AndroidDisplayer.DisplayerConfig displayerConfig) {
        Map<String, ? extends Object> map = (Map<String, Object>) danmaku.tag;
        if (map == null) {
            return;
        }
        String textContent = (String) map.get("content");
        Bitmap bitmap = (Bitmap) map.get("bitmap");
        String color = (String) map.get("color");
        BarrageType barrageType = (BarrageType) map.get("barrageType");
        // 背景
        Paint paintLayer = new Paint();
        paintLayer.setTextSize(TEXT_SIZE);
        paintLayer.setAntiAlias(true);
        int textContentLen = (int) paintLayer.measureText(textContent);
        LinearGradient linearGradient;
        // Repeats the width formula from measure so the pill fills the measured box. Here the text
        // width is truncated to int, so the pill can be up to a pixel narrower.
        float textW = IMAGEHEIGHT + LEFTMARGE + RIGHTMARGE + textContentLen;
        paintLayer.setColor(Color.parseColor(color));
        if (BarrageType.EnterBarrage == barrageType) {
            // Only enter-type items get a background. The gradient runs from the pill's top-left
            // corner to its bottom-right corner.
            paintLayer.setShader(linearGradient = new LinearGradient(left, top, left + textW, top + HEIGHT,
                    new int[]{0xCC6DD8FF, 0x4DBAFFFE}, null, Shader.TileMode.REPEAT));
            canvas.drawRoundRect(new RectF(left, top, left + textW, top + HEIGHT), ROUND, ROUND, paintLayer);
        }
        // Clears the gradient shader and colour so the text is not drawn with the background's
        // paint. Size and anti-alias then have to be set again.
        paintLayer.reset();
        paintLayer.setTextSize(TEXT_SIZE);
        paintLayer.setAntiAlias(true);
        if (BarrageType.MyselfBarrage == barrageType)
            paintLayer.setColor(Color.parseColor("#00BBFF"));
        else
            paintLayer.setColor(0xFFffffff);
        float textX = left + IMAGEHEIGHT + LEFTMARGE;
        Paint.FontMetrics fontMetrics = paintLayer.getFontMetrics();
        // Centres the glyphs in the row: the middle of the box, moved by half of the font's top
        // and bottom extents. Example: top 0, height 60, fm.top -40, fm.bottom 10 gives 30 + 20 -
        // 5 = 45.
        float baseline = (int) (top + HEIGHT / 2 - fontMetrics.top / 2 - fontMetrics.bottom / 2);
        canvas.drawText(textContent, textX, baseline, paintLayer);
    }
}
