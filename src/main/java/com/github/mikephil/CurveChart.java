/*
 * Draws a chart's points as a smooth curve with a filled area beneath it, plus six minute:second
 * time labels along the bottom. DrawLine first strokes the curve, then extends the same path down
 * to the baseline for the fill. The date helpers format elapsed milliseconds in UTC so the local
 * time zone adds no offset.
 */
package com.github.mikephil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;

import com.github.mikephil.charting.utils.Utils;

import java.util.Calendar;
import java.util.TimeZone;

public class CurveChart extends DrawLineChart {
    public CurveChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CurveChart(Context context) {
        super(context);
    }

    /**
     * 绘制曲线、时间刻度及填充
     */
    @Override
    public void DrawLine(Canvas canvas) {
        Path mPath = new Path();
        for (int i = 0; i < mPoints.length; i++) {
            Point point = mPoints[i];
            if (i != mPoints.length - 1) {
                Point point1 = mPoints[i + 1];
                // Both control points sit at the horizontal midpoint and keep their endpoint's y,
                // so the curve leaves and enters each point flat; for points (0,10) and (100,50)
                // they are (50,10) and (50,50).
                int wt = (point.x + point1.x) / 2;
                Point p2 = new Point();
                Point p3 = new Point();
                p2.y = point.y;
                p2.x = wt;
                p3.y = point1.y;
                p3.x = wt;

                if (i == 0) {
                    mPath.moveTo(point.x, point.y);
                }
                mPath.cubicTo(p2.x, p2.y, p3.x, p3.y, point1.x,
                        point1.y);

            } else {
                // The outline is stroked before the closing edges are added, so the baseline and
                // side edges appear only in the fill.
                canvas.drawPath(mPath, getPaint());
                mPath.lineTo(point.x, getNeedDrawHeight() + getBrokenLineTop());
                mPath.lineTo(mPoints[0].x, getNeedDrawHeight() + getBrokenLineTop());
                mPath.lineTo(mPoints[0].x, mPoints[0].y);
            }
        }

        float bottom = getBrokenLineBottom();
        // Six labels over five equal intervals put the last label at the full view width.
        int width = mViewWidth / 5;
        Paint mCoordinatePaint = getTextPaint();

        float lineHeight = Utils.getLineHeight(mCoordinatePaint);
        mCoordinatePaint.setTextSize(25);
        for (int i = 0; i < 6; i++) {
            // avgTime is truncated before scaling, so 12.5 gives 12 s per step; at i=3 that is
            // 36000 ms, shown as "00:36".
            long l = (long) avgTime;
            l*=i;
            l*=1000;
            Calendar calendar = millisToDate(l);
            // Minutes come from total milliseconds and are not wrapped at 60, unlike dateToString.
            canvas.drawText(intToString((int) (l / 60000)) + ":" + intToString(calendar.get(Calendar.SECOND)), width * i - dip2px(30.0F), mViewHeight - bottom / 2 + lineHeight / 2, mCoordinatePaint);
        }
        // 要知道,我们上面的逻辑,所应该按照的是:点1和点2之间,贝塞尔2/1是点1 贝塞尔3/4是点2 然后点3和点4之间贝塞尔不变...
        // 填充色
        getBrokenLinePaint().setStyle(Paint.Style.FILL);
        canvas.drawPath(mPath, getBrokenLinePaint());

    }
    public String dateToString(Calendar date) {
        String result = intToString(date.get(Calendar.MINUTE)) + ":" + intToString(date.get(Calendar.SECOND));
        return result;
    }
    public Calendar millisToDate(long currentTime) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(currentTime);
        return calendar;
    }
    public static String intToString(int value) {
        // Pads to at least two digits, so 5 gives "05" and 125 stays "125".
        return String.format("%02d", value);
    }
    /**
     * 绘制拐点
     */
    @Override
    public void DrawLineCircle(Canvas canvas) {
        // 曲线不绘制拐点
    }
}
