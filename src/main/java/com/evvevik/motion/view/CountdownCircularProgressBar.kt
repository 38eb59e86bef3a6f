/*
 * Shows a countdown as a ring whose arc is the share of time remaining, with the seconds drawn in
 * the middle. A main-looper Handler reruns updateRunnable once per second, lowering currentTime
 * and redrawing until it reaches 1, then fires the finish callback. start, pause, resume and stop
 * keep the isRunning and isPaused flags in step with whether the runnable is scheduled. Ring
 * geometry and text size are worked out in onSizeChanged and used by onDraw.
 */
package com.evvevik.motion.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.toColorInt
import com.evvevik.motion.R
import kotlin.math.min
import kotlin.math.roundToInt

class CountdownCircularProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 画笔
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = "#ff2E3D4C".toColorInt()
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    private val foregroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = "#ff16D2E3".toColorInt()
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 100f
        textAlign = Paint.Align.CENTER
        typeface = ResourcesCompat.getFont(context, R.font.bebas)

    }

    private val rectF = RectF()

    // --- 状态变量 ---
    /** 环的粗细（像素） */
    private var strokeWidth = 30f

    /** 总时长（秒） */
    private var durationSeconds = 10

    /** 当前剩余时间（秒），对应进度 */
    private var currentTime = 10 + 1

    private var isRunning = false
    private var isPaused = false

    private var onTimerFinished: (() -> Unit)? = null

    private val handler = Handler(Looper.getMainLooper())
    private val updateRunnable = object : Runnable {
        override fun run() {
            // Ticks stop at 1, not 0; after setDuration(3) and start(), the display reads 2 at
            // once, 1 a second later, and the next run fires the finish callback.
            if (currentTime > 1) {
                currentTime--
                invalidate()
                // 延迟 1000ms (1秒) 后再次执行
                handler.postDelayed(this, 1000)
            } else {
                isRunning = false

                // Removes any pending copy of this runnable so no further tick follows the finish.
                handler.removeCallbacks(this)
                // 通知倒计时结束
                onTimerFinished?.invoke()
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The ring uses the smaller side and is placed at the top-left of the view; strokeWidth /
        // 2 of inset keeps the stroke inside the bounds.
        val diameter = min(w, h)
        backgroundPaint.strokeWidth = strokeWidth
        foregroundPaint.strokeWidth = strokeWidth
        val padding = strokeWidth / 2
        rectF.set(padding, padding, diameter - padding, diameter - padding)
        // Text height is tied to ring size; a 300 px diameter gives a 150 px text size.
        textPaint.textSize = diameter / 2f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 画底色圆环
        canvas.drawOval(rectF, backgroundPaint)

        // 计算进度角度（剩余时间占比）
        val sweepAngle = if (durationSeconds > 0) {
            (currentTime.toFloat() / durationSeconds.toFloat()) * 360f
        } else 0f

        // 画进度圆环
        canvas.drawArc(rectF, 270f, sweepAngle, false, foregroundPaint)

        // 画中间秒数文字
        val textY = rectF.centerY() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(currentTime.toString(), rectF.centerX(), textY, textPaint)
    }

    // --- 核心控制方法 ---

    /**
     * 设置时长
     */
    fun setDuration(newDuration: Int) {
        // Stops first so a pending tick cannot run against the new duration.
        stop()
        durationSeconds = newDuration
        currentTime = newDuration
        invalidate()
    }


    fun getCurrentTime() = this.currentTime

    /**
     * 开始/重新开始倒计时
     * @param duration 重新设置时长（传null则以当前时长开始）
     * @param onFinish 结束回调
     */
    fun start(duration: Int? = null, onFinish: (() -> Unit)? = null) {
        if (duration != null) {
            setDuration(duration)
        } else {
            stop() // 如果没传新时间，先停止当前的
        }

        // Replaces the previous callback, even with null.
        onTimerFinished = onFinish
        isRunning = true
        isPaused = false

        // Posted without delay, so the first decrement happens right away rather than after a
        // second.
        handler.post(updateRunnable)
        invalidate()
    }

    /**
     * 暂停
     */
    fun pause() {
        if (isRunning && !isPaused) {
            isPaused = true
            handler.removeCallbacks(updateRunnable)
        }
    }

    /**
     * 继续
     */
    fun resume() {
        if (isRunning && isPaused) {
            isPaused = false
            // Waits a full second before the next tick, whatever part of a second had passed
            // before pause.
            handler.postDelayed(updateRunnable, 1000)
            invalidate()
        }
    }

    /**
     * 停止
     */
    fun stop() {
        // Leaves currentTime unchanged and does not call onTimerFinished.
        handler.removeCallbacks(updateRunnable)
        isRunning = false
        isPaused = false
    }

    /**
     * 释放资源
     */
    fun release() {
        stop()
        // Dropping the callback keeps the finish lambda from being held after release.
        onTimerFinished = null
    }

    // --- 样式设置方法 ---

    fun setStrokeWidth(width: Float) {
        // The new width applies to the paints at once, but the ring's inset is only worked out
        // again in the next onSizeChanged.
        strokeWidth = width
        backgroundPaint.strokeWidth = width
        foregroundPaint.strokeWidth = strokeWidth
        invalidate()
    }

    fun setForegroundColor(color: Int) {
        foregroundPaint.color = color
        invalidate()
    }


    fun pxToSp(pxValue: Float): Float {
        // Divides by the font scale density, so a user's font-size setting changes the result.
        return pxValue / context.resources.displayMetrics.scaledDensity
    }

    fun dpToPx(dp: Float): Int {
        // Rounds to the nearest whole pixel; for example, 1.5 dp at density 1.5 gives 2.25, which
        // becomes 2.
        return (dp * context.resources.displayMetrics.density).roundToInt()
    }
}
