/*
 * Draws a course's heart-rate zone chart: zone labels sit in a left column, with dashed row lines
 * beside them and one colored horizontal line per segment. Each line's x comes from its time share
 * of the latest end time, and its y falls inside its zone's row according to its target percent.
 * setData stores labels and segments and invalidates; onDraw recomputes all geometry from them on
 * every pass. Consecutive segments are joined by a vertical connector that drawTransition splits
 * at row edges, and the shared linePaint is recolored before every line.
 */
package com.evvevik.heartrate.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import com.evvevik.common.utils.HeartRateZoneResolver
import com.evvevik.heartrate.bean.HeartCourseDetailUiBean

/**
 * 课程详情心率范围分布图
 * - Y轴：Z5~Z1（5行）
 * - X轴：课程总时长归一化
 * - 单段颜色：按段计算区间；转段：拆分为两段，中间竖线过渡
 */
class HeartRateRangeChartView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private companion object {
        const val LABEL_ALPHA = 255
    }

    private val density = resources.displayMetrics.density
    private val scaledDensity = resources.displayMetrics.scaledDensity
    /**
     * Width kept free for labels at the left; the plotted area starts right after it.
     */
    private val labelWidth = dp(65f)
    private val chartRightInset = dp(4f)

    private val labelTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textSize = 11f * scaledDensity
    }

    /**
     * Ordered top row first, so index 0 is the highest zone, matching the row math that puts zone
     * index 4 in row 0.
     */
    private val defaultLabels = listOf("Z5 极限", "Z4 无氧耐力", "Z3 有氧耐力", "Z2 燃脂", "Z1 热身")

    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#E7E7E9")
        strokeWidth = dp(1f)
        style = Paint.Style.STROKE
        pathEffect = android.graphics.DashPathEffect(floatArrayOf(dp(3f), dp(3f)), 0f)
    }

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = dp(2f)
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    private val path = Path()
    private var labels: List<String> = defaultLabels
    private var chartTopInset = 0f
    private var chartBottomInset = 0f
    private var segments: List<HeartCourseDetailUiBean.RangeChart.Segment> = emptyList()

    /**
     * An empty list is ignored, so the previously set segments stay on screen.
     */
    fun setData(segments: List<HeartCourseDetailUiBean.RangeChart.Segment>) {
        if (segments.isEmpty()) return
        this.segments = segments
        invalidate()
    }

    fun setData(
            labels: List<String>,
            segments: List<HeartCourseDetailUiBean.RangeChart.Segment>
    ) {
        // If either list is empty nothing changes; the label count sets the number of rows.
        if (labels.isEmpty() || segments.isEmpty()) return
        this.labels = labels
        this.segments = segments
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (labels.isEmpty() || segments.isEmpty()) return

        val contentLeft = paddingLeft + labelWidth
        val contentTop = paddingTop + chartTopInset
        val contentRight = width - paddingRight - chartRightInset
        val contentBottom = height - paddingBottom - chartBottomInset
        val contentHeight = contentBottom - contentTop
        // Rows share the height evenly, e.g. 200 px over five labels gives 40 px rows.
        val rowHeight = (contentHeight / labels.size)

        labels.forEachIndexed { index, item ->
            val textY =
                    contentTop + index * rowHeight + rowHeight / 2f + textCenterOffset(labelTextPaint)
            labelTextPaint.alpha = LABEL_ALPHA
            canvas.drawText(item, paddingLeft.toFloat(), textY, labelTextPaint)
        }

        // The inclusive range draws size + 1 lines, covering both the top and bottom edges of the
        // rows.
        for (i in 0..labels.size) {
            val y = contentTop + i * rowHeight
            path.reset()
            path.moveTo(contentLeft, y)
            path.lineTo(contentRight, y)
            canvas.drawPath(path, gridPaint)
        }

        // Time scale is the largest end time, each end never taken below its own begin; a
        // non-positive maximum leaves only labels and grid.
        val maxEnd = segments.maxOfOrNull { it.endTime.coerceAtLeast(it.beginTime) } ?: return
        if (maxEnd <= 0) return

        val rangeWidth = contentRight - contentLeft
        var prevEndX: Float? = null
        var prevY: Float? = null
        var prevZone: Int? = null

        for (segment in segments) {
            val begin = segment.beginTime.coerceAtLeast(0)
            val finish = segment.endTime.coerceAtLeast(begin)
            // Empty or reversed segments are skipped without updating the previous values, so the
            // next connector links across them.
            if (finish <= begin) continue

            // E.g. begin 30, maxEnd 120 and a 400 px range place startX 100 px right of
            // contentLeft.
            val startX = contentLeft + begin / maxEnd.toFloat() * rangeWidth
            val endX = contentLeft + finish / maxEnd.toFloat() * rangeWidth

            val percent = HeartRateZoneResolver.normalizeToUnitPercent(segment.targetHeartRatePercent)
            val zone = resolveZone(percent)
            val y = percentToYInZone(percent, zone, contentTop, rowHeight)

            // The connector is drawn at this segment's startX, from the previous segment's y to
            // this one's.
            if (prevEndX != null && prevY != null && prevZone != null) {
                drawTransition(canvas, startX, prevY, y, prevZone, zone, contentTop, rowHeight)
            }

            // Set per segment because drawTransition leaves linePaint in another zone's color.
            linePaint.color = zoneColor(zone)
            canvas.drawLine(startX, y, endX, y, linePaint)

            prevEndX = endX
            prevY = y
            prevZone = zone
        }
    }

    private fun drawTransition(
            canvas: Canvas,
            x: Float,
            startY: Float,
            endY: Float,
            startZone: Int,
            endZone: Int,
            contentTop: Float,
            rowHeight: Float
    ) {
        if (startY == endY) return

        // A smaller y is higher on screen, so moving up means stepping to a higher zone index.
        val direction = if (endY < startY) 1 else -1
        var currentZone = startZone
        var currentY = startY
        // Each pass draws from currentY to the edge of currentZone's row in that zone's color;
        // e.g. going up from Z2 to Z4 draws a Z2 piece to the top of Z2's row, a Z3 piece across
        // Z3's row, then the final Z4 piece up to endY.
        while (currentZone != endZone) {
            val nextY = zoneBoundaryY(currentZone, direction == 1, contentTop, rowHeight)
            linePaint.color = zoneColor(currentZone)
            canvas.drawLine(x, currentY, x, nextY, linePaint)
            currentZone += direction
            currentY = nextY
        }
        linePaint.color = zoneColor(endZone)
        canvas.drawLine(x, currentY, x, endY, linePaint)
    }

    /**
     * 返回区间下标：0~4，对应 Z1~Z5
     * <60 -> Z1；60-70 -> Z2；70-80 -> Z3；80-90 -> Z4；>=90 -> Z5
     */
    private fun resolveZone(percent: Double): Int {
        // Shifts the resolver's 1-based zone to a 0-based index and clamps it, so out-of-range
        // results fall into Z1 or Z5.
        return (HeartRateZoneResolver.resolveByUnitPercent(percent) - 1).coerceIn(0, 4)
    }

    private fun percentToYInZone(
            percent: Double,
            zone: Int,
            contentTop: Float,
            rowHeight: Float
    ): Float {
        val (minP, maxP) = zoneRange(zone)
        // Ratio 0 is the row top (upper bound) and 1 the bottom; e.g. 0.75 in zone 2 (0.7–0.8)
        // gives 0.5, the row's middle, and values outside the zone are clamped to an edge.
        val ratio = if (maxP <= minP) 0.5f else ((maxP - percent) / (maxP - minP)).toFloat()
        val safeRatio = ratio.coerceIn(0f, 1f)
        // Rows count from the top, so the zone index is flipped against the last label index; with
        // five labels zone 4 sits in row 0.
        val rowIndex = (labels.lastIndex - zone.coerceIn(0, labels.lastIndex))
        return contentTop + rowIndex * rowHeight + safeRatio * rowHeight
    }

    /**
     * Bounds are fractions, the same ranges the zones have in HeartRateTrendZonePalette.
     */
    private fun zoneRange(zone: Int): Pair<Double, Double> {
        return when (zone.coerceIn(0, 4)) {
            0 -> 0.0 to 0.6
            1 -> 0.6 to 0.7
            2 -> 0.7 to 0.8
            3 -> 0.8 to 0.9
            else -> 0.9 to 1.0
        }
    }

    private fun zoneBoundaryY(zone: Int, upward: Boolean, contentTop: Float, rowHeight: Float): Float {
        val rowIndex = (labels.lastIndex - zone.coerceIn(0, labels.lastIndex))
        // Upward ends at the row's top edge, downward at its bottom edge one row height lower.
        val index = if (upward) rowIndex else rowIndex + 1
        return contentTop + index * rowHeight
    }

    private fun zoneColor(zone: Int): Int {
        // Same colors as the textLightColor of the matching zone in HeartRateTrendZonePalette.
        return when (zone.coerceIn(0, 4)) {
            0 -> Color.parseColor("#81DBF7")
            1 -> Color.parseColor("#69E8D7")
            2 -> Color.parseColor("#FFDF6E")
            3 -> Color.parseColor("#FF8500")
            else -> Color.parseColor("#F86C67")
        }
    }

    private fun dp(value: Float): Float = value * density

    private fun textCenterOffset(paint: Paint): Float {
        val metrics = paint.fontMetrics
        // Half the font box height minus its descent, e.g. top -30 and bottom 8 give 11.
        return (metrics.bottom - metrics.top) / 2f - metrics.bottom
    }
}
