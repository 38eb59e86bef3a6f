package com.evvevik.heartrate.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import java.util.TreeMap

/**
 * 实时心率趋势图：五个心率区间为背景，按秒绘制心率折线、目标心率阶梯线与干预标记。
 * 横轴是以当前秒为参照的 [HeartRateTrendZonePalette.WINDOW_SECONDS] 秒窗口，当前秒位于右侧留白之前；
 * 纵轴按区间等高，区间内按 [HeartZoneCalculator.calculateZoneProgress] 线性定位。
 */
class HeartRateTrendChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** A marker icon (drawable) drawn on the heart-rate line at [second]. */
    data class PointMarker(val second: Int, val drawableResId: Int)

    /** A target point (second, target heart rate, target percent) with its place in the input list. */
    data class IndexedTargetPoint(val index: Int, val point: Triple<Int, Int, Double?>)

    private val density = resources.displayMetrics.density
    /** Second to heart rate; 0 marks a second without a reading (a gap in the line). */
    private val samples = TreeMap<Int, Int>()
    private var markers: List<PointMarker> = emptyList()
    private var targetPoints: List<IndexedTargetPoint> = emptyList()
    private var hrMax = HeartZoneCalculator.DEFAULT_HR_MAX
    private var currentSecond = 0
    private var totalSeconds = 0
    private var targetSectionName = ""
    private var targetHeartRate = 0
    private var showTargetLine = true
    private var compact = false
    private var targetZoneHighlight = true
    private var horizontalPanEnabled = true
    /** Seconds the user has dragged the window back from the current second. */
    private var panSeconds = 0f
    private var lastTouchX = 0f

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor(HeartRateTrendZonePalette.CHART_BACKGROUND_COLOR)
    }
    private val zonePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 10f * density }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f * density
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }
    private val targetPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 1.5f * density
        color = Color.WHITE
        pathEffect = android.graphics.DashPathEffect(floatArrayOf(4f * density, 4f * density), 0f)
    }
    private val path = Path()
    private val rect = RectF()

    fun setShowTargetLine(show: Boolean) { showTargetLine = show; invalidate() }
    fun setCompactPresentation(compact: Boolean) { this.compact = compact; invalidate() }
    fun setTargetZoneHighlightEnabled(enabled: Boolean) { targetZoneHighlight = enabled; invalidate() }
    fun setHorizontalPanEnabled(enabled: Boolean) {
        horizontalPanEnabled = enabled
        if (!enabled) panSeconds = 0f
        invalidate()
    }

    /** Non-positive values fall back to [HeartZoneCalculator.DEFAULT_HR_MAX]. */
    fun setHrMax(hrMax: Int) {
        this.hrMax = if (hrMax > 0) hrMax else HeartZoneCalculator.DEFAULT_HR_MAX
        invalidate()
    }

    /** Points are kept in second order; points of the same second keep their input order. */
    fun setTargetPoints(points: List<Triple<Int, Int, Double?>>) {
        targetPoints = points.mapIndexed { index, point -> IndexedTargetPoint(index, point) }
            .sortedWith(compareBy<IndexedTargetPoint> { it.point.first }.thenBy { it.index })
        invalidate()
    }

    fun setPointMarkers(markers: List<PointMarker>) {
        this.markers = markers.sortedBy { it.second }
        invalidate()
    }

    fun setTargetSection(name: String, targetHeartRate: Int) {
        targetSectionName = name
        this.targetHeartRate = targetHeartRate
        invalidate()
    }

    fun updateCurrentSecond(second: Int) {
        currentSecond = second.coerceAtLeast(0)
        invalidate()
    }

    fun updateCourseProgress(second: Int, totalSeconds: Int) {
        currentSecond = second.coerceAtLeast(0)
        this.totalSeconds = totalSeconds.coerceAtLeast(0)
        trimStoredSamplesIfNeeded()
        invalidate()
    }

    /** Non-positive readings are ignored; use [markHeartRateUnavailable] for a missing reading. */
    fun addHeartRate(second: Int, heartRate: Int) {
        if (heartRate <= 0 || second < 0) return
        samples[second] = heartRate
        invalidate()
    }

    fun markHeartRateUnavailable(second: Int) {
        if (second < 0) return
        samples[second] = 0
        invalidate()
    }

    /** Every second in [fromSecond, toSecond] becomes a gap, so the line is not joined across it. */
    fun markHeartRateDiscontinuity(fromSecond: Int, toSecond: Int) {
        if (toSecond < fromSecond) return
        for (second in fromSecond.coerceAtLeast(0)..toSecond) samples[second] = 0
        invalidate()
    }

    /** Keeps only the samples and markers of the last two windows. */
    private fun trimStoredSamplesIfNeeded() {
        val earliestSecond = currentSecond - 2 * HeartRateTrendZonePalette.WINDOW_SECONDS
        if (earliestSecond <= 0) return
        samples.headMap(earliestSecond).clear()
        markers = markers.filterNot { it.second < earliestSecond }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!horizontalPanEnabled) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastTouchX = event.x
            MotionEvent.ACTION_MOVE -> {
                val secondsPerPx = HeartRateTrendZonePalette.WINDOW_SECONDS / width.coerceAtLeast(1).toFloat()
                panSeconds = (panSeconds + (event.x - lastTouchX) * secondsPerPx)
                    .coerceIn(0f, (currentSecond - HeartRateTrendZonePalette.WINDOW_SECONDS).coerceAtLeast(0).toFloat())
                lastTouchX = event.x
                invalidate()
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = HeartRateTrendZonePalette.CHART_VERTICAL_SAFE_INSET_DP * density
        val top = paddingTop + inset
        val bottom = height - paddingBottom - inset
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        if (right <= left || bottom <= top) return
        val radius = if (compact) 0f else HeartRateTrendZonePalette.CHART_CORNER_RADIUS_DP * density
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, bgPaint)

        val zones = HeartRateTrendZonePalette.zonesTopToBottom
        val rowHeight = (bottom - top) / zones.size
        val targetZone = HeartZoneCalculator.resolveExpandedZoneIndex(targetHeartRate, null, hrMax)
        zones.forEachIndexed { row, zone ->
            val lit = targetZoneHighlight && zone.index == targetZone
            zonePaint.color = if (lit) zone.bgLightColor else zone.bgColor
            canvas.drawRect(left, top + row * rowHeight, right, top + (row + 1) * rowHeight, zonePaint)
            if (!compact) {
                textPaint.color = if (lit) zone.textLightColor else zone.textColor
                canvas.drawText(zone.label, left + 4 * density, top + row * rowHeight + textPaint.textSize + 2 * density, textPaint)
            }
        }

        val window = HeartRateTrendZonePalette.WINDOW_SECONDS
        val nowX = right - (right - left) * HeartRateTrendZonePalette.REALTIME_RIGHT_INSET_RATIO
        val endSecond = currentSecond - panSeconds
        val pxPerSecond = (nowX - left) / window
        fun xOf(second: Int) = nowX - (endSecond - second) * pxPerSecond
        fun yOf(heartRate: Int): Float {
            val zone = HeartZoneCalculator.calculateZone(heartRate, hrMax).coerceIn(1, zones.size)
            val style = HeartRateTrendZonePalette.zones[zone - 1]
            val progress = HeartZoneCalculator.calculateZoneProgress(heartRate, hrMax, style.lowerBoundPercent, style.upperBoundPercent)
            return bottom - ((zone - 1) + progress.toFloat()) * rowHeight
        }

        if (showTargetLine && targetPoints.isNotEmpty()) {
            path.reset()
            targetPoints.forEachIndexed { i, p ->
                val x = xOf(p.point.first)
                val y = yOf(p.point.second)
                if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
            }
            canvas.drawPath(path, targetPaint)
        }

        var previous: Pair<Float, Float>? = null
        for ((second, heartRate) in samples.subMap(currentSecond - window * 2, true, currentSecond, true)) {
            if (heartRate <= 0) { previous = null; continue }
            val x = xOf(second)
            val y = yOf(heartRate)
            linePaint.color = HeartRateTrendZonePalette.zones[
                (HeartZoneCalculator.calculateZone(heartRate, hrMax) - 1).coerceIn(0, zones.size - 1)].textLightColor
            previous?.let { (px, py) -> canvas.drawLine(px, py, x, y, linePaint) }
            previous = x to y
        }

        val iconSize = (if (compact) 12 else 18) * density
        markers.forEach { marker ->
            val heartRate = samples.floorEntry(marker.second)?.value?.takeIf { it > 0 } ?: return@forEach
            val drawable = ContextCompat.getDrawable(context, marker.drawableResId) ?: return@forEach
            val x = xOf(marker.second)
            val y = yOf(heartRate)
            drawable.setBounds((x - iconSize / 2).toInt(), (y - iconSize).toInt(), (x + iconSize / 2).toInt(), y.toInt())
            drawable.draw(canvas)
        }
    }
}
