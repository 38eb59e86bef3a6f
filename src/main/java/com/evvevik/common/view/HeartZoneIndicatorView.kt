/*
 * Draws five colored rounded segments along the bottom edge, with the active zone wider and
 * opaque, and a drawable marker placed inside that zone according to its progress. setHeartRate
 * resolves the zone and progress through HeartZoneIndicatorState and invalidates only when either
 * changes. setIndicatorVisible shows or hides the marker in the same way. All geometry is
 * recomputed in onDraw from the view's current size.
 */
package com.evvevik.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.evvevik.common.R
import com.v.base.utils.vbDp2px2Float

class HeartZoneIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var activeZoneIndex = 0
    private var progressInActiveZone = 0f
    private var indicatorVisible = true

    private val zoneColors = intArrayOf(
        Color.parseColor("#3AA3FD"),
        Color.parseColor("#43F1E0"),
        Color.parseColor("#FFE226"),
        Color.parseColor("#FF810A"),
        Color.parseColor("#FA1D0D")
    )
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val indicatorDrawable = AppCompatResources.getDrawable(context, R.mipmap.base_rate_slide)

    private val normalZoneWidth = 14f.vbDp2px2Float()
    private val activeZoneWidth = 36f.vbDp2px2Float()
    private val barHeight = 4f.vbDp2px2Float()
    private val gap = 2f.vbDp2px2Float()
    private val indicatorWidth = 10f.vbDp2px2Float()
    private val indicatorHeight = 9f.vbDp2px2Float()
    private val inactiveZoneAlpha = 76

    fun setHeartRate(heartRate: Int, maxHeartRate: Int) {
        val state = HeartZoneIndicatorState.resolve(heartRate, maxHeartRate)
        if (activeZoneIndex == state.zoneIndex && progressInActiveZone == state.progressInZone) return
        activeZoneIndex = state.zoneIndex
        progressInActiveZone = state.progressInZone
        invalidate()
    }

    fun setIndicatorVisible(visible: Boolean) {
        if (indicatorVisible == visible) return
        indicatorVisible = visible
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Segments and marker are aligned to the bottom, so any extra view height only adds empty
        // space above them.
        val barTop = height - barHeight
        var startX = 0f
        var indicatorX = 0f

        for (i in zoneColors.indices) {
            // The active zone is 36 dp wide and drawn at alpha 255; the others are 14 dp wide at
            // alpha 76. Each zone is followed by a 2 dp gap, so the drawn bar always spans 36 +
            // 4×14 + 4×2 = 100 dp from the left edge, whatever the view width.
            val zoneWidth = if (i == activeZoneIndex) activeZoneWidth else normalZoneWidth
            val rect = RectF(startX, barTop, startX + zoneWidth, height.toFloat())

            paint.color = zoneColors[i]
            paint.alpha = if (i == activeZoneIndex) 255 else inactiveZoneAlpha
            canvas.drawRoundRect(rect, barHeight / 2f, barHeight / 2f, paint)

            if (i == activeZoneIndex) {
                // Example: progress 0.5 in the 36 dp active zone puts the marker's center 18 dp
                // past that zone's left edge.
                indicatorX = rect.left + rect.width() * progressInActiveZone
            }
            startX += zoneWidth + gap
        }

        // The shared paint is left at the last zone's alpha, so it is reset to 255 here.
        paint.alpha = 255

        if (indicatorVisible) {
            // Centers the marker on indicatorX, then clamps it so it stays inside the view's
            // width.
            val indicatorStart = (indicatorX - indicatorWidth / 2f)
                .coerceIn(0f, width - indicatorWidth)
            indicatorDrawable?.setBounds(
                indicatorStart.toInt(),
                (height - indicatorHeight).toInt(),
                (indicatorStart + indicatorWidth).toInt(),
                height
            )
            indicatorDrawable?.draw(canvas)
        }
    }

}
