package cn.lorlerel.movement;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * Bar chart of training time per period (TrainMonthBean), one bar a period. A tap on a bar
 * selects it and reports its position with the period type given to setDatas.
 */
public class MChartView extends View {

    public interface OnItemTouchListener {
        void onItemTouch(int position, int type);
    }

    private List<TrainMonthBean> datas;
    private int type;
    private int selected = -1;
    private OnItemTouchListener listener;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public MChartView(Context context) {
        this(context, null);
    }

    public MChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setColor(0xFF999999);
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnItemTouchListener(OnItemTouchListener listener) {
        this.listener = listener;
    }

    /**
     * @param type the period of the bars: 1 day, 2 week, 3 month
     */
    public void setDatas(List<TrainMonthBean> datas, int type) {
        this.datas = datas;
        this.type = type;
        invalidate();
    }

    public List<TrainMonthBean> getDatas() {
        return datas;
    }

    /** No bar selected. */
    public void resetSelector() {
        selected = -1;
        invalidate();
    }

    public void recycle() {
        datas = null;
        listener = null;
    }

    private float barSlot() {
        return getWidth() / (float) Math.max(1, datas.size());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        int max = 1;
        for (TrainMonthBean bean : datas) {
            max = Math.max(max, bean.getTakeTime());
        }
        float slot = barSlot();
        float textSpace = 16 * density;
        float chartHeight = getHeight() - textSpace;
        float barWidth = Math.min(slot * 0.5f, 16 * density);
        for (int i = 0; i < datas.size(); i++) {
            TrainMonthBean bean = datas.get(i);
            float cx = slot * i + slot / 2;
            float top = chartHeight - chartHeight * bean.getTakeTime() / max;
            barPaint.setColor(i == selected ? 0xFF17D2E3 : 0xFFB9EEF4);
            canvas.drawRoundRect(new RectF(cx - barWidth / 2, top, cx + barWidth / 2, chartHeight), barWidth / 4, barWidth / 4, barPaint);
            String title = bean.getTitle() == null ? "" : bean.getTitle();
            int wave = title.indexOf('~');
            canvas.drawText(wave > 0 ? title.substring(0, wave) : title, cx, getHeight() - 4 * density, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (datas == null || datas.isEmpty()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int position = Math.max(0, Math.min(datas.size() - 1, (int) (event.getX() / barSlot())));
            selected = position;
            invalidate();
            if (listener != null) {
                listener.onItemTouch(position, type);
            }
        }
        return true;
    }
}
