/*
 * A ring-shaped progress view that draws a full faint track and, on top of it, a round-capped arc
 * starting at the top whose sweep is progress / max × 360 degrees. On a size change it computes a
 * centered square oval from the padding and stroke width, then rebuilds the progress paint. A
 * color switch picks either a sweep gradient or flat gray for the arc. Progress is clamped to [0,
 * max]. The color setters act only when the state actually changes, and resetState clears the
 * progress and switches the color off.
 */
package com.evvevik.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import com.v.base.utils.vbDp2px2Float
import kotlin.math.min

class AiPlanProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Both fields stay 0 until the first onSizeChanged, which rebuilds the gradient with the real
     * center.
     */
    private var viewWidth = 0f
    private var viewHeight = 0f

    private val mRectF = RectF()
    private val progressWidth = 5f.vbDp2px2Float()
    private var mProgress = 0f
    private var mProgressMax = 100f

    // 色彩开启时的色彩配置
    private val onColors = intArrayOf(
        Color.parseColor("#FF8FB4"),
        Color.parseColor("#AA69FF"),
        Color.parseColor("#17D2E3"),
        Color.parseColor("#FF8FB4")
    )

    // 色彩关闭时的灰色
    private val offColor = Color.parseColor("#B3B5B9")

    // 色彩开关状态（默认关闭）
    private var isColorOn = false

    // 背景画笔
    private val mBackPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = progressWidth
        setColor(Color.parseColor("#33C0CCD1"))
    }

    // 进度条画笔
    private val mProgressPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = progressWidth
    }

    /**
     * This redraws even when the clamped value is unchanged.
     */
    fun setProgress(progress: Float) {
        setMProgress(progress)
        invalidate()
    }

    private fun setMProgress(progress: Float) {
        // With a max of 100, an input of 130 becomes 100 and -5 becomes 0. A value already stored
        // is not re-clamped when the max changes later.
        val clampedProgress = progress.coerceIn(0f, mProgressMax)
        if (clampedProgress != mProgress) {
            // 进度变化，重绘
            this.mProgress = clampedProgress
            invalidate()
        }
    }

    fun setMaxProgress(progress: Float) {
        // onDraw divides by this value, and setMProgress uses it as the upper clamp bound.
        this.mProgressMax = progress
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        viewWidth = w.toFloat()
        viewHeight = h.toFloat()

        updateDrawingParams()
    }

    private fun updateDrawingParams() {
        val usableWidth = viewWidth - paddingLeft - paddingRight
        val usableHeight = viewHeight - paddingTop - paddingBottom
        // The stroke width is subtracted so that the centered stroke fits. For a 100×80 view with
        // no padding and a stroke of 5, the diameter is 75, left is 12.5 and top is 2.5.
        val diameter = min(usableWidth, usableHeight) - progressWidth

        val left = paddingLeft + (usableWidth - diameter) / 2f
        val top = paddingTop + (usableHeight - diameter) / 2f

        mRectF.set(left, top, left + diameter, top + diameter)

        // The gradient center depends on the view size, so the gradient is rebuilt here as well.
        updateProgressGradient()
    }

    private fun updateProgressGradient() {
        if (isColorOn) {
            // The color list begins and ends with the same color, so there is no jump where the
            // sweep wraps around.
            val gradient = SweepGradient(
                viewWidth / 2f,
                viewHeight / 2f,
                onColors,
                null
            )
            val rotateMatrix = Matrix()
            // A SweepGradient starts at the 3 o'clock position. Rotating it by -90 degrees moves
            // the start to 12 o'clock, which lines it up with the arc start in onDraw.
            rotateMatrix.setRotate(-90f, viewWidth / 2f, viewHeight / 2f)
            gradient.setLocalMatrix(rotateMatrix)
            mProgressPaint.shader = gradient
        } else {
            // 关闭时设置灰色
            mProgressPaint.shader = null
            // The color is set only in this branch, because in the other branch the shader decides
            // the arc's color.
            mProgressPaint.color = offColor
        }
    }

    override fun onDraw(canvas: Canvas) {
        val sweepAngle = 360f

        // 绘制背景
        canvas.drawArc(mRectF, 0f, sweepAngle, false, mBackPaint)

        // 绘制进度条
        if (mProgress > 0f) {
            // For example, a progress of 25 with a max of 100 gives 90 degrees, drawn clockwise
            // from the top.
            val angle = (mProgress * sweepAngle) / mProgressMax
            canvas.drawArc(mRectF, -90f, angle, false, mProgressPaint)
        }
    }

    // 开启进度条色彩
    fun setColorOn() {
        // The guard skips rebuilding the paint and redrawing when the color is already on.
        if (!isColorOn) {
            isColorOn = true
            updateProgressGradient()
            invalidate()
        }
    }

    // 关闭进度条色彩
    fun setColorOff() {
        if (isColorOn) {
            isColorOn = false
            updateProgressGradient()
            invalidate()
        }
    }

    // 重置进度条
    fun resetState() {
        // Both calls redraw only when their state actually changes, so resetting a view that is
        // already reset draws nothing.
        setMProgress(0f)
        setColorOff()
    }
}
