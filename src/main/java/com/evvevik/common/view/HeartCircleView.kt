/*
 * Draws a 240-degree tick ring with a heart-rate readout. showAnimation sets the connection status
 * and target value, then runs a ValueAnimator whose updates set showValue and sweepAngle. onDraw
 * paints the full base ring, then the swept part, the labels, a pulsing heart bitmap and the
 * number. The ring rectangle and gradient are built in the first onLayout, and drawScale
 * dereferences mRectF, so layout must happen before drawing. initConfig sets the value range and
 * the degrees per unit that the animator uses.
 */
package com.evvevik.common.view

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.cc.control.enums.HeartStatus
import com.evvevik.common.R
import com.evvevik.common.utils.DisplayUtil
import com.v.base.utils.vbDp2px2Float
import kotlin.math.absoluteValue
import kotlin.math.min

class HeartCircleView : View {



    constructor(context: Context) : this(context, null) {

    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        // Loaded once per view from assets and used only for the numeric readout in onDraw.
        tf = Typeface.createFromAsset(context.assets, "fonts/BeBas.ttf")

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeartCircleView)
        // valueMultiple is not derived here; it stays 1 until initConfig runs, so until then one
        // unit maps to one degree.
        maxValue = typedArray.getInt(R.styleable.HeartCircleView_max_value, 165).toFloat()
        minValue = typedArray.getInt(R.styleable.HeartCircleView_min_value, 82).toFloat()

        // Empty when the attribute is absent, and initConfig overwrites it. The ring width below
        // is halved into scaleRadius (the default 10 gives 5). minAngel becomes 240 / 10 * 2 = 48
        // degrees, the sweep shown for values below minimum.
        meritSection = typedArray.getString(R.styleable.HeartCircleView_merit_section_value) ?: ""
        //刻度的宽度
        scaleRadius = typedArray.getDimension(R.styleable.HeartCircleView_scale_ring_width, 10f) / 2
        //刻度角度
        minAngel = maxAngle / 10 * 2

        // bgPaint and minPaint are copies of this paint taken here, so drawScale's later
        // recoloring of maxPaint does not reach them.
        maxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = scaleRadius * 2
        }

        // Gets its SweepGradient shader in onLayout and draws the connected sweep.
        bgPaint = Paint(maxPaint)


        minPaint = Paint(maxPaint).apply {
            strokeWidth = scaleRadius * 2 + 3
            this.color = ContextCompat.getColor(
                context,
                typedArray.getResourceId(R.styleable.HeartCircleView_min_scale_color, R.color.gray_a1)
            )
        }

        typedArray.recycle()

        // Each frame truncates the animated value to an Int for the readout and maps it to
        // degrees. Below minValue on a non-repeating run it snaps to minAngel (48); otherwise it
        // is showValue * valueMultiple, capped at 240. Example with range 82..165: 110 gives 110 *
        // 240 / 165 = 160 degrees, and 60 gives 48. A repeating (connecting) run always uses the
        // product.
        animator.addUpdateListener {
            showValue = (it.animatedValue as Float).toInt()
            sweepAngle = if (showValue < minValue && animator.repeatCount == 0) {
                minAngel
            } else {
                min(showValue * valueMultiple, maxAngle)
            }
            invalidate()
        }

        // Heart pulse: the scale goes from 1 to 0.8 and back every 300 ms, forever, until
        // cancelled. onDraw reads mHeartBitmapP as the bitmap scale.
        scaleAnimator.setFloatValues(1f, 0.8f, 1f)
        scaleAnimator.duration = 300
        scaleAnimator.repeatCount = ValueAnimator.INFINITE
        scaleAnimator.addUpdateListener {
            mHeartBitmapP = it.animatedValue as Float
            invalidate()
        }

    }


    /**
     * Angles are in degrees. startAngle 150 plus the 240 span ends at 30, which leaves the
     * 120-degree gap centred on the bottom, since Android measures arcs clockwise from 3 o'clock.
     */
    private val maxAngle = 240f//最大角度
    /**
     * Used by drawScale as the length of a tick group in degrees: each 24-degree slot gets 19
     * one-degree ticks and a 5-degree gap.
     */
    private val maxScale = 19f//最大刻度

    private val scaleAngel = maxAngle / 10//单个刻度占用的角度
    private val startAngle = 150f//开始角度


    //刻度最大值、最小值
    private var maxValue: Float = 0f
    private var minValue: Float = 0f

    //每单位数值对应的角度
    private var valueMultiple: Float = 1f

    //刻度环宽度的一半
    private var scaleRadius: Float = 0f
    private var minAngel: Float = 0f

    //刻度线画笔
    private var minPaint: Paint
    private var maxPaint: Paint


    /**
     * Despite the name, this holds the previous target value, not an angle; showAnimation starts
     * the next non-connecting run from it.
     */
    private var formAngle = 0f//开始的角度
    private var sweepAngle = 0F//扫过的角度

    //默认颜色
    private val colors =
        intArrayOf(0xFFFD326F.toInt(), 0xFF31FBFF.toInt(), 0xFFEF32E8.toInt(), 0xFFFD326F.toInt(),)
    /**
     * Positions pair one-to-one with the four colors. The first and last colors match, so the
     * gradient has no seam at 0 degrees.
     */
    private val positions = floatArrayOf(0f, 0.5f, 0.75f, 1f)
    private var sweepGradient: SweepGradient? = null

    //半径
    private var mRadius: Float = 0f

    //外接矩形
    private var mRectF: RectF? = null

    //动画
    private val animator: ValueAnimator = ValueAnimator()
    private val scaleAnimator: ValueAnimator = ValueAnimator()

    //刻度bg
    private var bgPaint: Paint

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var meritSection: String = ""

    /**
     * Selects what onDraw paints; only showAnimation and cancelAnimation set it.
     */
    private var heartStatus: HeartStatus = HeartStatus.DISCONNECT


    private val tf: Typeface

    /**
     * 展示的值
     */
    private var showValue = 0

    private var lastHeart = 0

    /**
     * Sets the range and the degrees per unit. For example, maxValue 165 gives 240 / 165 ≈ 1.45,
     * and meritSection is replaced with text such as " (82～165)".
     */
    fun initConfig(
        maxValue: Float,
        minValue: Float
    ) {
        this.maxValue = maxValue
        this.minValue = minValue
        valueMultiple = maxAngle / maxValue
        val range = " (${minValue.toInt()}～${maxValue.toInt()})"
        meritSection = range
        invalidate()
    }

    /**
     * mRectF and the gradient are built only on the first layout. The rectangle is inset by half
     * the stroke so the ring stays inside the bounds, and its side is the height minus the ring
     * width. The gradient is centred at (mRadius, mRadius), half the width.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val width: Int = measuredWidth
        val height: Int = measuredHeight
        mRadius = (width / 2).toFloat()
        mHeight = height.toFloat()
        if (mRectF == null) {
            mRectF = RectF(
                scaleRadius,
                scaleRadius, height - scaleRadius, height - scaleRadius
            )
        }
        if (sweepGradient == null) {
            sweepGradient = SweepGradient(mRadius, mRadius, colors, positions)
            bgPaint.setShader(sweepGradient)
        }
    }

    //视图高度
    private var mHeight = 0f


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var topStr = meritSection
        // Every status that draws first paints the full base ring. CONNECTED overlays the sweep
        // with the gradient bgPaint when there is a value, and repaints the whole ring in one
        // color once showValue exceeds maxValue. Only CONNECTED keeps meritSection as the upper
        // line.
        val hearStr: String = when (heartStatus) {
            HeartStatus.DISCONNECT -> {
                //未连接
                drawScale(canvas, "#A1A4A7")
                topStr = ""
                "未连接"
            }
            HeartStatus.CONNECTING -> {
                //连接中
                drawScale(canvas, "#A1A4A7")
                drawScale(canvas, "#31FBFF", sweepAngle)
                topStr = ""
                "连接中…"
            }
            HeartStatus.CONNECTED -> {
                //已连接
                //先画底图
                drawScale(canvas, "#A1A4A7")
                if (showValue > 0)
                    drawScale(canvas, "#FE2550", sweepAngle, bgPaint)
                if (showValue > maxValue)
                    drawScale(canvas, "#FE2550")

                "燃脂区间"
            }
            else ->{
                ""
            }
        }




        //刻度文字
        textPaint.color = Color.parseColor("#DFE3E8")
        textPaint.typeface = Typeface.DEFAULT
        textPaint.textSize = sp2px(7f)
        // Vertical positions count up from mRadius * 2, the view width. The status label sits
        // 2.5dp above it, the range text one text height plus 6dp above, and BPM a further text
        // height plus 3.5dp higher.
        canvas.drawText(
            hearStr,
            mRadius - textPaint.measureText(hearStr) / 2,
            mRadius * 2 - dp2px(2.5f),
            textPaint
        )



        //画分界线文字
        var topTextOffsetX = mRadius - textPaint.measureText(topStr) / 2
        var topTextOffsetY = mRadius * 2 - DisplayUtil.measureHeight(textPaint) - dp2px(6f)
        canvas.drawText(topStr, topTextOffsetX, topTextOffsetY, textPaint)

        //bpm
        topTextOffsetY -= DisplayUtil.measureHeight(textPaint) + dp2px(3.5f)
        textPaint.textSize = sp2px(5f)

        // Top edge of the heart: above the BPM baseline by one 5sp text height plus the bitmap
        // height. bitmapRed sets this size for both bitmaps.
        val baseBpm = topTextOffsetY - DisplayUtil.measureHeight(textPaint) - bitmapRed.height

        topTextOffsetX = mRadius * 2 - textPaint.measureText("BPM") - dp2px(9f)
        canvas.drawText("BPM", topTextOffsetX, topTextOffsetY, textPaint)
        val bpmTextOffsetX = topTextOffsetX

        // Shifts left by half the width difference so that the heart sits centred over the BPM
        // text.
        topTextOffsetX =
            topTextOffsetX - (bitmapRed.width - textPaint.measureText("BPM")) / 2

        // The bitmap is copied through this matrix on each draw. The copy keeps the same top-left
        // position, so the pulse shrinks the heart toward its top-left corner.
        val matrix = Matrix()
        matrix.postScale(mHeartBitmapP,mHeartBitmapP)
        val heartBitmap: Bitmap = if (heartStatus == HeartStatus.CONNECTED) bitmapRed else bitmapBack

        val dstBmp = Bitmap.createBitmap(
            heartBitmap, 0, 0,
            heartBitmap.width - 1, heartBitmap.height - 1, matrix, true
        )


        canvas.drawBitmap(dstBmp, topTextOffsetX, baseBpm, textPaint)

        //数值
        textPaint.typeface = tf

        textPaint.textSize = 18f.vbDp2px2Float()
        textPaint.color = Color.WHITE
        // Shows "--" while connecting or when there is no value; otherwise it shows the truncated
        // animated value.
        val value = if (showValue == 0 || heartStatus == HeartStatus.CONNECTING) "--" else "$showValue"

        // Example: with the heart at x 200, text 60 wide and a ring 10 wide, x is (200 - 60 - 10)
        // / 2 = 65, plus 4dp.
        canvas.drawText(
            value,
            (min(topTextOffsetX, bpmTextOffsetX) - textPaint.measureText(
                value
            ) - scaleRadius * 2) / 2 + dp2px(4f),
            topTextOffsetY,
            textPaint
        )

    }



    private var mHeartBitmapP = 1f

    /**
     * Decoded lazily on first draw and kept for the view's lifetime. bitmapBack is shown in every
     * status except CONNECTED.
     */
    private val bitmapBack: Bitmap by lazy { BitmapFactory.decodeResource(resources,R.mipmap.d_heart_disconnect)}
    private val bitmapRed: Bitmap by lazy { BitmapFactory.decodeResource(resources,R.mipmap.d_heart_connect)}

    /**
     * Prevents restarting the pulse on repeated CONNECTED calls; it is cleared whenever the pulse
     * is cancelled.
     */
    private var isHeartAnim = false
    //view draw start
    private fun drawScale(
        canvas: Canvas,
        _color: String,
        sweepAngle: Float = maxAngle,
        paint: Paint = maxPaint
    ) {
        // The color always goes to maxPaint; when bgPaint is passed, its gradient shader supplies
        // the colors instead. Slot index covers degrees index*24 up to index*24+19, clipped to
        // sweepAngle, and each slot is nudged by index*0.7 degrees.
        maxPaint.color = Color.parseColor(_color)

        // Example with sweepAngle 50: unit is 3. Slots 0 and 1 draw ticks 0-18 and 24-42, and slot
        // 2 is clipped to 50, so it draws ticks 48 and 49. At 240, slot 10 starts at 240 and draws
        // nothing, so the full ring has 10 groups.
        val unit = (sweepAngle / scaleAngel).toInt() + 1
        for (index in 0 until unit) {
            var endIndex = (index * scaleAngel) + maxScale
            //大于扫过角度，用扫过角度
            if (endIndex > sweepAngle) {
                endIndex = sweepAngle
            }
            //当前组结束下标
            val toI = endIndex.toInt()
            for (i in (index * scaleAngel).toInt() until toI) {
                canvas.drawArc(mRectF!!, startAngle + i + index * 0.7f, 1f, false, paint)
            }
        }
    }

    //view draw end

    fun showAnimation(value: Float = maxValue, heartStatus: HeartStatus) {
        //动画进行中时不处理
        if (animator.isRunning) return


        // Reached only when no value animation is running. A call made during one is dropped
        // entirely, including its status change.
        this.heartStatus = heartStatus

        showValue = value.toInt()
        lastHeart = if (heartStatus == HeartStatus.CONNECTED) 0 else showValue

        // The pulse starts once on entering CONNECTED; any other status stops it and restores full
        // size.
        if (heartStatus == HeartStatus.CONNECTED) {
            if (!isHeartAnim) {
                scaleAnimator.start()
                isHeartAnim = true
            }
        }else{
            mHeartBitmapP = 1f
            scaleAnimator.cancel()
            isHeartAnim = false
        }

        // Duration is 6 ms per unit of change. Connecting sweeps from 0 to value and repeats 30
        // more times. Otherwise the run starts from the previous target: 80 to 110 takes 180 ms,
        // and an unchanged value gives a zero-length run.
        if (heartStatus == HeartStatus.CONNECTING) {
            animator.duration = (value * 6).toLong()
            animator.setFloatValues(0f, value)
        } else {
            animator.duration = ((value - formAngle).absoluteValue * 6).toLong()
            animator.setFloatValues(formAngle, value)
        }

        formAngle = if (heartStatus == HeartStatus.CONNECTING) 0f else value
        // The repeat count also tells the update listener whether to apply the minAngel floor.
        animator.repeatCount = if (heartStatus == HeartStatus.CONNECTING) 30  else 0


        animator.start()
    }


    private val mResources: Resources
        get() = Resources.getSystem()

    /**
     * Uses the system display metrics. Adding 0.5 still leaves a Float, so nothing is rounded:
     * 2.5dp at density 3 gives 8.0.
     */
    private fun dp2px(dpValue: Float): Float {
        val scale = mResources.displayMetrics.density
        return dpValue * scale + 0.5f
    }

    /**
     * Uses the context's scaledDensity, so the user's font scale affects text sizes.
     */
    private fun sp2px(spValue: Float): Float {
        val scaledDensity = context.resources.displayMetrics.scaledDensity
        return spValue * scaledDensity + 0.5f
    }

    /**
     * Returns to the given status with no value and stops both animations. formAngle is kept, so
     * the next non-connecting showAnimation animates from the last target.
     */
    fun cancelAnimation(heartStatus: HeartStatus = HeartStatus.DISCONNECT) {
        this.heartStatus = heartStatus
        showValue = 0
        lastHeart = 0

        animator.cancel()
        scaleAnimator.cancel()
        mHeartBitmapP = 1f
        isHeartAnim = false
        invalidate()
    }


    /**
     * Clearing isHeartAnim lets the next CONNECTED call restart the pulse after reattachment.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        animator.cancel()

        scaleAnimator.cancel()
        isHeartAnim = false
    }

}
