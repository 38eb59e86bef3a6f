/*
 * Extends the line chart so that, unless disableAlwaysShowMarkView is set, every highlight gets a
 * marker draw call. It draws at the entry's position when that entry is revealed and inside the
 * viewport, and at (0, 0) otherwise. Setting the flag hands the whole job back to the library's
 * own drawMarkers. Touch handling matches the bar chart: each dispatched event first re-allows
 * parent interception, and onTouchEvent withdraws that only for horizontal drags of more than 5 px
 * while the view's scaleX exceeds 1.
 */
package com.evvevik.chartexport

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData

/**
 * 使MarkView常驻显示的折线图图表
 */
class AlwaysShowMarkViewLineChart : LineChart {
    /**
     * Finger-down coordinates kept between events, so a drag is measured from its starting point
     * rather than from the previous move.
     */
    var downPoint = PointF()

    // 增加此标志，用于告诉 chart 是否需要使用父类的 marker实现来绘制，
    // 如果为true，则使用父类的绘制实现，那么被滑出去的内容的marker将不显示
    // 如果为false，则使用自定义的绘制实现，使MarkView常驻显示
    var disableAlwaysShowMarkView: Boolean = false

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    // 重写此方法，使MarkView常驻显示
    override fun drawMarkers(canvas: Canvas) {

        // Read on every draw pass, so toggling it takes effect on the next invalidate without
        // rebuilding the chart.
        if (disableAlwaysShowMarkView) {
            super.drawMarkers(canvas)
        } else {
            // if there is no marker view or drawing marker is disabled
            if (mMarker == null || !isDrawMarkersEnabled()) {
                // When drawing is disabled but a marker is set, draw is still issued at the origin
                // instead of returning silently.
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

            // One pass per highlight, and each skipped entry still yields an origin draw, so the
            // number of draw calls equals the number of highlights.
            for (i in mIndicesToHighlight.indices) {
                val highlight = mIndicesToHighlight[i]

                val set = (mData as LineData).getDataSetByIndex(highlight.dataSetIndex)
                val e: Entry? = mData.getEntryForHighlight(highlight)

                val entryIndex = set.getEntryIndex(e)
                // The animation cutoff is entryCount times phaseX, for example 8 entries at phaseX
                // 0.25 give 2, so entry index 3 is drawn at the origin.
                if (e == null || entryIndex > set.entryCount * mAnimator.phaseX) {
                    mMarker.draw(canvas, 0f, 0f)
                    continue
                }

                // Pixel x and y of the highlighted point, checked against the viewport before
                // content is refreshed.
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
    }

    /**
     * Clearing the disallow flag on every event means a claim made in onTouchEvent never carries
     * over to a new gesture.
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

            // Example: after zooming the view to scaleX 1.5, a move from x = 40 to x = 47 is 7 px
            // past the down point, so the parent stops intercepting.
            MotionEvent.ACTION_MOVE -> if (this.scaleX > 1 && Math.abs(evt.x - downPoint.x) > 5) {
                // 放大后横向滑动时，请求父布局不要拦截事件，由图表自己处理
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        return super.onTouchEvent(evt)
    }
}
