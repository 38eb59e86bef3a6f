/*
 * Shows a centered tip pill with an icon and a text line, then hides itself after a timed delay.
 * create() stores the duration and callbacks and adds the view to a parent once. show() makes the
 * view visible and starts one main-thread coroutine job, which either ticks a countdown or just
 * waits, then calls hide(). countdownJob is the shared state: while it is non-null, show() returns
 * early; hide() clears it, and the attach callbacks cancel and restart it.
 */
package com.evvevik.common.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ReplacementSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evvevik.common.R
import com.v.base.utils.vbDp2px2Int
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DeviceControlTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AiGradientColorLinearLayout(context, attrs) {

    private val countdownText: TextView
    /**
     * Countdown length in seconds, which also sets the wait in message mode; create() overwrites
     * the default of 5.
     */
    private var seconds: Int = 5
    private var onHide: (() -> Unit)? = null
    private var onShow: (() -> Unit)? = null
    /**
     * Non-null while a show cycle runs; only hide() sets it back to null.
     */
    private var countdownJob: Job? = null

    init {
        gravity = Gravity.CENTER
        // 初始化图标、文本等
        val icon = ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(32.vbDp2px2Int(), 32.vbDp2px2Int()).apply {
                marginEnd = 6.vbDp2px2Int()
            }
            setImageResource(R.mipmap.base_icon_device_control_tip)
        }
        addView(icon)

        countdownText = TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            setTextColor(Color.WHITE)
            textSize = 20f
        }
        addView(countdownText)

        visibility = View.GONE
    }

    fun create(
        parent: ViewGroup,
        seconds: Int = 5,
        onShow: (() -> Unit)? = null,
        onHide: (() -> Unit)? = null
    ) {
        this.seconds = seconds
        this.onShow = onShow
        this.onHide = onHide

        // 避免多次添加
        if (parent.indexOfChild(this) == -1) {
            // The view is centered with FrameLayout params; the indexOfChild check means a
            // repeated create() only updates seconds and callbacks.
            parent.addView(
                this,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                )
            )
        }

    }
    private var msg: String = ""
    fun setMsg(msg:String){
        this.msg = msg
    }


    private var isCountdown = true
    fun show(isCountdown: Boolean = true,onHide: (() -> Unit)? = null) {
        // The callback is replaced even when a cycle is running and the call returns early, so the
        // running cycle will invoke this newer callback.
        this.onHide = onHide
        if(countdownJob != null){
            return
        }
        this.isCountdown = isCountdown
        visibility = View.VISIBLE
        startCountdown()
    }
    fun hide() {
        countdownJob?.cancel()
        countdownJob = null
        visibility = View.GONE
        onHide?.invoke()
    }

    private fun startCountdown() {
        countdownJob?.cancel()
        onShow?.invoke()
        // Message mode shows msg with no number and hides after seconds * 1000 ms, e.g. 5000 ms
        // for 5 seconds.
        if(!isCountdown){
            setCountdownTextWithAnimation(0)
            countdownJob = CoroutineScope(Dispatchers.Main).launch {
                delay(seconds * 1000L)
                hide()
            }
            return
        }
        // With seconds = 5 the text shows 5, 4, 3, 2, 1 one second apart, and hide() runs 500 ms
        // later, about 5.5 s after show(); with 0 or fewer seconds the loop is empty and it hides
        // after 500 ms.
        countdownJob = CoroutineScope(Dispatchers.Main).launch {
            for (i in seconds downTo 1) {
                setCountdownTextWithAnimation(i)
                delay(1000)
            }
            delay(500)
            hide()
        }
    }

    /**
     * One span instance serves every tick, and each tick's animator drives its scale.
     */
    private val scaleSpan = StaticScaleSpan()

    private fun setCountdownTextWithAnimation(time: Int) {
        if(isCountdown){
            val text = "${time}’ $msg"
            val spannable = SpannableString(text)

            val start = 0
            // The span covers only the digits, e.g. time 10 gives range 0 to 2 of "10’ msg", so
            // the mark and message stay at normal size.
            val end = time.toString().length

            spannable.setSpan(scaleSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            countdownText.text = spannable

            // Each tick pulses the number from 1.2 up to 1.6 and back over one second, matching
            // the tick delay; invalidate() forces the redraw, since changing the span's field
            // alone does not.
            val animator = ValueAnimator.ofFloat(1.2f, 1.6f, 1.2f)
            animator.duration = 1000
            animator.interpolator = OvershootInterpolator()
            animator.addUpdateListener {
                val animatedValue = it.animatedValue as Float
                scaleSpan.setScale(animatedValue)
                countdownText.invalidate()
            }
            animator.start()
        } else {
            countdownText.text = msg
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The delayed hide will not run after detach. The countdown is started again when the
        // view is attached again.
        countdownJob?.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only a job cancelled by detach restarts, and it starts again from the full seconds;
        // after hide() the job is null, so nothing restarts.
        if (countdownJob?.isCancelled == true) {
            startCountdown()
        }
    }


    // 按当前比例绕文字中心缩放绘制，占位宽度保持不变
    class StaticScaleSpan : ReplacementSpan() {
        private var scale = 1.2f

        fun setScale(value: Float) {
            scale = value
        }

        override fun getSize(
            paint: Paint, text: CharSequence,
            start: Int, end: Int,
            fm: Paint.FontMetricsInt?
        ): Int {
            val str = text.subSequence(start, end).toString()
            // Returns the unscaled width, so the reserved space stays fixed and the following text
            // does not shift while the digits grow.
            return paint.measureText(str).toInt()
        }

        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            canvas.save()

            val str = text.subSequence(start, end).toString()
            val textWidth = paint.measureText(str)
            // The pivot is the vertical middle of the glyphs; ascent is negative, so y = 100,
            // ascent = -40 and descent = 10 give 85.
            val baseline = y + (paint.fontMetrics.ascent + paint.fontMetrics.descent) / 2

            canvas.scale(
                scale,
                scale,
                x + textWidth / 2,
                baseline
            )

            // The text is drawn at its normal position, and only the canvas transform scales it;
            // restore() removes that transform for the rest of the line.
            canvas.drawText(str, x, y.toFloat(), paint)
            canvas.restore()
        }
    }
}
