/*
 * Draws a row of rounded segments in which the current segment takes twice the width of the
 * others. Segments before the current one are filled completely, the current one is filled from
 * the left by its progress, and the rest show only the base color. The setters store state and
 * invalidate, and onDraw works out the whole layout again from the view's width and height.
 */
package com.evvevik.motion.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * 分段进度条
 * - 已完成段：整段填充
 * - 当前段：按进度填充，宽度按权重放大
 */
class MotionSegmentProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    // ===== 画笔 =====
    private val completedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // Completed and active segments use the same color, so they are told apart only by how
        // much is filled.
        color = Color.parseColor("#ff16D2E3") // 已完成
    }

    private val activePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#ff16D2E3") // 进行中
    }
    private val idlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#E0E0E0") // 底色
    }

    // ===== 参数 =====
    private var segmentCount = 0
    private var currentIndex = 0          // 当前段索引
    private var currentProgress = 0f      // 当前段进度 0~1

    // ===== 宽度权重：普通段 : 当前段 = 1 : 2 =====
    private val normalWeight = 1f
    private val activeWeight = 2f

    // ===== 段间距 =====
    private val gap = 4f.dp()

    /**
     * 设置总段数
     */
    fun setSegmentCount(count: Int) {
        segmentCount = count
        invalidate()
    }

    /**
     * 更新当前段及其进度
     * @param currentIndex 当前段索引
     * @param progress 当前段进度，限制在 0~1
     */
    fun update(currentIndex: Int, progress: Float) {
        this.currentIndex = currentIndex
        // Progress is clamped here so that drawing can use it as a width fraction.
        currentProgress = progress.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Nothing is drawn until a positive segment count has been set.
        if (segmentCount <= 0) return
        // ===== 总权重 =====
        val totalWeight =
            (segmentCount - 1) * normalWeight + activeWeight

        // ===== 可用宽度（减去段间距）=====
        val availableWidth = width - gap * (segmentCount - 1)

        val h = height.toFloat()
        val r = radius
        var left = 0f

        // For example, with 5 segments, a width of 300 pixels and a 4dp gap at density 3, the
        // total weight is 6 and the available width is 252. Normal segments are then 42 pixels
        // wide and the current one is 84.
        for (i in 0 until segmentCount) {

            val weight = if (i == currentIndex)
                activeWeight
            else
                normalWeight

            val segmentWidth =
                availableWidth * weight / totalWeight
            val right = left + segmentWidth
            val segmentRect = RectF(left, 0f, right, h)

            // 1. 底色
            canvas.drawRoundRect(
                segmentRect,
                r,
                r,
                idlePaint
            )

            // 2. 已完成段 / 当前段进度
            when {
                // If currentIndex is at or beyond the segment count, every segment is drawn as
                // completed.
                i < currentIndex -> {
                    canvas.drawRoundRect(
                        segmentRect,
                        r,
                        r,
                        completedPaint
                    )
                }

                i == currentIndex -> {
                    val progressWidth =
                        segmentWidth * currentProgress

                    // A zero progress draws no fill, leaving only the base color.
                    if (progressWidth > 0f) {
                        val activeRect = RectF(
                            left,
                            0f,
                            left + progressWidth,
                            h
                        )

                        // The corner radius is capped at half the fill width, so a short fill
                        // stays a valid rounded shape.
                        val activeRadius =
                            minOf(r, progressWidth / 2f)

                        canvas.drawRoundRect(
                            activeRect,
                            activeRadius,
                            activeRadius,
                            activePaint
                        )
                    }
                }

            }
            left = right + gap
        }
    }
    /**
     * A radius of half the height gives each segment fully rounded ends.
     */
    private val radius: Float get() = height / 2f
    /**
     * Uses the view's own display density to turn dp into pixels.
     */
    private fun Float.dp(): Float =
        this * resources.displayMetrics.density
}
