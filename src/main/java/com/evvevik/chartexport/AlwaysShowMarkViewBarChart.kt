/*
 * Extends the bar chart so that each highlighted bar's marker is drawn at its computed position,
 * and in every other case the marker's draw is still called at (0, 0) instead of being skipped.
 * That covers no marker drawing, no highlights, an entry not yet revealed by the animation, and a
 * position outside the viewport. Touch handling works in two steps: dispatchTouchEvent lets the
 * parent intercept each event again, then onTouchEvent re-claims a horizontal drag only while the
 * view's scaleX is above 1.
 */
package com.evvevik.chartexport

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry

/**
 * 使MarkView常驻显示的柱形图图表
 */
class AlwaysShowMarkViewBarChart : BarChart {
    /**
     * Position of the last ACTION_DOWN, read on ACTION_MOVE to measure horizontal drift from where
     * the finger landed.
     */
    var downPoint = PointF()

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    // 重写此方法，使MarkView常驻显示
    override fun drawMarkers(canvas: Canvas) {
        // if there is no marker view or drawing marker is disabled
        if (mMarker == null || !isDrawMarkersEnabled()) {
            // A marker that exists while marker drawing is disabled still has draw called at the
            // origin.
            if (mMarker != null) {
                mMarker.draw(canvas, 0f, 0f)
            }
            return
        }

        if (!valuesToHighlight()) {
            if (mMarker != null) {
                mMarker.draw(canvas, 0f, 0f)
            }
            return
        }

        // Each highlight is handled independently, so one out-of-range entry does not stop markers
        // for the others.
        for (i in mIndicesToHighlight.indices) {
            val highlight = mIndicesToHighlight[i]

            val set = (mData as BarData).getDataSetByIndex(highlight.dataSetIndex)
            val e: BarEntry? = (mData as BarData).getEntryForHighlight(highlight) as BarEntry?

            val entryIndex = set.getEntryIndex(e)
            // Entries the x-animation has not reached get the origin draw, for example 10 entries
            // at phaseX 0.5 send index 6 there because 6 > 5.
            if (e == null || entryIndex > set.entryCount * mAnimator.phaseX) {
                mMarker.draw(canvas, 0f, 0f)
                continue
            }

            // Pixel coordinates of the highlighted bar, with x in index 0 and y in index 1.
            val pos = getMarkerPosition(highlight)

            // check bounds
            if (!mViewPortHandler.isInBounds(pos[0], pos[1])) {
                mMarker.draw(canvas, 0f, 0f)
                continue
            }

            // callbacks to update the content
            mMarker.refreshContent(e, highlight)

            // draw the marker
            mMarker.draw(canvas, pos[0], pos[1])
        }
    }

    /**
     * Runs before onTouchEvent for the same event, so any disallow set during a move lasts only
     * until the next event arrives here.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // 允许父布局拦截触摸事件，避免图表独占所有事件，
        // 导致ScrollView中的图表被按住时ScrollView无法上下滑动
        parent.requestDisallowInterceptTouchEvent(false)
        return super.dispatchTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(evt: MotionEvent): Boolean {
        val pt = evt.action
        when (pt) {
            MotionEvent.ACTION_DOWN -> {
                downPoint.x = evt.x
                downPoint.y = evt.y
            }

            // With scaleX 2, a drag from x = 100 to x = 108 moves 8 px, which is more than 5, so
            // the parent is told not to intercept.
            MotionEvent.ACTION_MOVE ->
                if (this.scaleX > 1 && Math.abs(evt.x - downPoint.x) > 5) {
                    // 放大后横向滑动时，请求父布局不要拦截事件，由图表自己处理
                    parent.requestDisallowInterceptTouchEvent(true)
                }
        }
        return super.onTouchEvent(evt)
    }

}
