/*
 * Draws five zones as small dots centered in the view, with the active zone expanded into a
 * pill-shaped badge that carries a label. setZone clamps the index, records the zone being left
 * and restarts a 300 ms animator whose value drives onDraw. The new zone grows from dot to badge
 * while the previous one shrinks back, and their white outlines and labels fade in and out in
 * step. Sizes are computed in a first pass so the row can be centered, then drawn in a second
 * pass. The animator is cancelled on detach.
 */
package com.evvevik.common.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.v.base.utils.vbDp2px2Float

class LegacyHeartZoneIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Starts at zone 1 with progress 1, so the first frame shows zone 1 fully expanded without
     * animating.
     */
    private var activeZoneIndex = 1
    /**
     * -1 means no zone is shrinking. After an animation this value stays set, but at progress 1
     * that zone draws as a plain dot.
     */
    private var previousZoneIndex = -1
    private var transitionProgress = 1f

    private var zoneNames = arrayOf("舒缓放松", "热身放松", "脂肪燃烧", "耐力强化", "无氧极限")

    private val zoneColors = intArrayOf(
        Color.parseColor("#449FFF"),
        Color.parseColor("#4DFF85"),
        Color.parseColor("#FF6532"),
        Color.parseColor("#F24141"),
        Color.parseColor("#DA252B")
    )

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        typeface = Typeface.DEFAULT_BOLD
        textSize = 11f.vbDp2px2Float()
        textAlign = Paint.Align.CENTER
    }

    private val dotRadius = 2f.vbDp2px2Float()
    private val badgeHeight = 21f.vbDp2px2Float()
    private val badgePaddingHorizontal = 6f.vbDp2px2Float()
    private val gap = 2f.vbDp2px2Float()

    private val transitionAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 300L
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener {
            transitionProgress = it.animatedValue as Float
            invalidate()
        }
    }

    fun setZone(index: Int, names: Array<String>? = null) {
        val newZone = index.coerceIn(0, zoneColors.lastIndex)
        if (activeZoneIndex != newZone) {
            previousZoneIndex = activeZoneIndex
            activeZoneIndex = newZone
            transitionAnimator.start()
        }
        // Labels are replaced only when the array has as many entries as the current labels; an
        // array of any other size is ignored.
        if (names != null && names.size == zoneNames.size) {
            zoneNames = names
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val centerY = height / 2f
        val dotWidth = dotRadius * 2

        val widths = FloatArray(zoneColors.size)
        val heights = FloatArray(zoneColors.size)

        for (i in zoneColors.indices) {
            val textWidth = textPaint.measureText(zoneNames[i])
            val maxWidth = textWidth + badgePaddingHorizontal * 2
            if (i == activeZoneIndex) {
                // Linear interpolation from the 4 dp dot to the badge size. Example: a badge 40 dp
                // wide at progress 0.5 gives 4 + 36 × 0.5 = 22 dp.
                widths[i] = dotWidth + (maxWidth - dotWidth) * transitionProgress
                heights[i] = dotWidth + (badgeHeight - dotWidth) * transitionProgress
            } else if (i == previousZoneIndex) {
                widths[i] = maxWidth + (dotWidth - maxWidth) * transitionProgress
                heights[i] = badgeHeight + (dotWidth - badgeHeight) * transitionProgress
            } else {
                widths[i] = dotWidth
                heights[i] = dotWidth
            }
        }

        // This is the space left after all segments. Subtracting the four gaps and halving gives
        // the left margin that centers the row.
        val totalBarWidth = width - widths.sum()
        var startX = (totalBarWidth - gap * (zoneColors.size - 1)) / 2f

        for (i in zoneColors.indices) {
            val barWidth = widths[i]
            val barHeight = heights[i]
            val rect = RectF(startX, centerY - barHeight / 2f, startX + barWidth, centerY + barHeight / 2f)
            paint.color = zoneColors[i]
            paint.style = Paint.Style.FILL
            paint.alpha = 255
            canvas.drawRoundRect(rect, barHeight / 2f, barHeight / 2f, paint)

            val overlayAlpha = when (i) {
                activeZoneIndex -> (255 * transitionProgress).toInt()
                previousZoneIndex -> (255 * (1 - transitionProgress)).toInt()
                else -> 0
            }
            if (overlayAlpha > 0) {
                paint.style = Paint.Style.STROKE
                paint.color = Color.WHITE
                paint.alpha = overlayAlpha
                paint.strokeWidth = 0.6f.vbDp2px2Float()
                canvas.drawRoundRect(rect, barHeight / 2f, barHeight / 2f, paint)

                textPaint.alpha = overlayAlpha
                val fontMetrics = textPaint.fontMetrics
                // Moves the baseline by half of ascent plus descent so the text is vertically
                // centered on centerY.
                val baseline = centerY - (fontMetrics.ascent + fontMetrics.descent) / 2f
                canvas.drawText(zoneNames[i], rect.centerX(), baseline, textPaint)
            }

            startX += barWidth + gap
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is fixed at 1.2 times the badge height whatever the height spec, which leaves
        // room for the full badge.
        val desiredHeight = (badgeHeight * 1.2f).toInt()
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), desiredHeight)
    }

    override fun onDetachedFromWindow() {
        transitionAnimator.cancel()
        super.onDetachedFromWindow()
    }
}
