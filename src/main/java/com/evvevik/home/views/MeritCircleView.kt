package com.evvevik.home.views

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
import android.util.AttributeSet
import android.view.View
import com.evvevik.home.R

/**
 * 首页功德展示view
 * （外层是总功德，内层是当日功德）
 */
public class MeritCircleView(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {

    /**
     * mPaint draws the background track of both rings. mOutPaint and mInnerPaint draw the progress
     * arcs over it.
     */
    private lateinit var mPaint: Paint
    private lateinit var mOutPaint: Paint
    private lateinit var mInnerPaint: Paint
    private var mOutAnimator: ValueAnimator?= null
    private var mInnerAnimator: ValueAnimator? = null
    private var mCenterAnimator: ValueAnimator? = null
    private var mWidth = 0f
    private var mHeight = 0f

    /**
     * The leading 80 is the alpha byte, so the track color is half transparent.
     */
    private val defaultColor = Color.parseColor("#80E5EAF5")
    private var outStartColor = Color.parseColor("#FFABAB")    //外侧渐变色-起始色
    private var outEndColor   = Color.parseColor("#EF002D")    //外侧渐变色-终点色
    private var innerStartColor = Color.parseColor("#32FBFF")   //内侧渐变色-起始色
    private var innerEndColor =   Color.parseColor("#00DDF1")   //内侧渐变色-终点色
    private var centerDrawable: Int = 0   //中心图片
    private var animationEnable: Boolean = true //是否启用动画效果

    /**
     * 外层功德
     */
    private var outCurScore = 60    //外侧的值 (如：总功德)
    private var outMaxScore = 100   //目标的值。
    /**
     * 内层功德
     */
    private var innerCurScore = 40  //每日功德
    private var innerMaxScore = 100

    //圆的粗细
    private var strokeWidth = dp2px(10f)

    //旋转角度
    private var mOutStartAngel = 0f
    private var mOutMaxAngel = 360f
    private var mOutSweepAngel = 0f

    private var mInnerStartAngel = 0f
    private var mInnerMaxAngel = 360f
    private var mInnerSweepAngel = 0f

    //渐变器
    private lateinit var outSweepGradient: SweepGradient
    private lateinit var innerSweepGradient: SweepGradient


    private var bitmapMerit: Bitmap? = null   //功德图标 中央整体
    /**
     * These are scale factors, not pixel sizes. 1 is the bitmap's own size, and mCenterAnimator
     * moves them 1 → 1.2 → 1.
     */
    private var mCenterBitmapW:Float = 1f
    private var mCenterBitmapH:Float = 1f
    private var mCenterBitmapNormalW = dp2px(30f)

    private var bitmapShow:Boolean = false  //圆的中心是否显示bitmap

    init {
        initPaint()
        initAttr(attributeSet)
    }

    /**
     * 初始化画笔
     */
    private fun initPaint() {
        mPaint = Paint()
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeCap = Paint.Cap.ROUND

        mOutPaint = Paint()
        mOutPaint.isAntiAlias = true
        mOutPaint.style = Paint.Style.STROKE
        mOutPaint.strokeCap = Paint.Cap.ROUND

        mInnerPaint = Paint()
        mInnerPaint.isAntiAlias = true
        mInnerPaint.style = Paint.Style.STROKE
        mInnerPaint.strokeCap = Paint.Cap.ROUND
    }

    private fun initAttr(attributeSet: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MeritCircleView)
        strokeWidth =
            typedArray.getDimension(R.styleable.MeritCircleView_circle_stroke_width, dp2px(10f))
        val circleColor =
            typedArray.getColor(R.styleable.MeritCircleView_background_color, defaultColor)

        outStartColor = typedArray.getColor(R.styleable.MeritCircleView_out_start_color, Color.parseColor("#FFABAB"))
        outEndColor = typedArray.getColor(R.styleable.MeritCircleView_out_end_color, Color.parseColor("#EF002D"))
        innerStartColor = typedArray.getColor(R.styleable.MeritCircleView_inner_start_color, Color.parseColor("#32FBFF"))
        innerEndColor = typedArray.getColor(R.styleable.MeritCircleView_inner_end_color, Color.parseColor("#00DDF1"))

        centerDrawable = typedArray.getResourceId(R.styleable.MeritCircleView_center_drawable,0)
        animationEnable = typedArray.getBoolean(R.styleable.MeritCircleView_animation_enable,true)
        // A resource id of 0 means the attribute is absent. bitmapMerit then stays null and no
        // center image is drawn until setCenterBitmap is called.
        if (centerDrawable!=0){
            bitmapMerit = BitmapFactory.decodeResource(resources, centerDrawable)
        }

        mPaint.color = circleColor
        // This plain color is only a fallback. drawCircle sets a SweepGradient shader, which takes
        // precedence.
        mOutPaint.color = outEndColor
        mInnerPaint.color = innerEndColor

        mPaint.strokeWidth = strokeWidth
        mOutPaint.strokeWidth = strokeWidth
        mInnerPaint.strokeWidth = strokeWidth

        //回收
        typedArray.recycle()
    }

    /**
     * 设置当前的积分值
     * outCur
     * outMax
     * innerCur
     * innerMax
     */
    fun setOutAndInnerAngle(outCur: Int,outMax:Int,innerCur:Int,innerMax:Int) {
        this.outCurScore = outCur
        this.outMaxScore = outMax
        this.innerCurScore = innerCur
        this.innerMaxScore = innerMax

        // 总的角度展示。（最大值 = 360度）
        this.mOutMaxAngel = 360f
        // Only a score below the maximum draws a partial arc. For example, 60 of 100 gives
        // 60*360/100 = 216°. A score at or above the maximum draws a full 360° ring.
        if (outCurScore<outMaxScore){     //当前功德小于最大值时 （展示比例）
            this.mOutMaxAngel = (outCur*360f)/outMax
        }
        this.mInnerMaxAngel = 360f
        if (innerCurScore<innerMaxScore){  //当前功德小于最大值时 （展示比例）
            this.mInnerMaxAngel = (innerCur*360f)/innerMax
        }

        if (animationEnable){
            //有动画
            initAnimation()
        }else{
            //无动画
            mInnerStartAngel =  if (innerCurScore>=innerMaxScore) 0f else 13f
            mInnerSweepAngel = this.mInnerMaxAngel
            mOutStartAngel = if (outCurScore>= outMaxScore) 0f else 10f
            mOutSweepAngel = this.mOutMaxAngel
            invalidate()
        }
    }

    /**
     * 初始化动画值
     */
    private fun initAnimation() {
        // This single animator drives both rings, so cancelling mOutAnimator in
        // onDetachedFromWindow stops the inner ring as well. Over 1000 ms both sweeps grow from 0
        // to their max angle.
        mOutAnimator = ValueAnimator.ofFloat(0f,1f).setDuration(1000).apply {
            this.addUpdateListener {
                mOutStartAngel =  if (outCurScore>= outMaxScore) 0f else 10f
                mOutSweepAngel = it.animatedFraction * mOutMaxAngel

                mInnerStartAngel =  if (innerCurScore>=innerMaxScore) 0f else 13f
                mInnerSweepAngel = it.animatedFraction * mInnerMaxAngel
                postInvalidate()
            }
        }
        mOutAnimator?.start()

        // Center image pulses to 1.2× and back over the same 1000 ms as the rings.
        mCenterAnimator = ValueAnimator.ofFloat(1f,1.2f,1f).setDuration(1000).apply {
            this.addUpdateListener {
                mCenterBitmapW = it.animatedValue as Float
                mCenterBitmapH = it.animatedValue as Float
                postInvalidate()
            }
        }

        mCenterAnimator?.start()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        mWidth = measuredWidth.toFloat()
        mHeight = measuredHeight.toFloat()

        /**
         *  arg: cx, cy
         *       The x-coordinate of the center
         *       The y-coordinate of the center
         *  arg: colors
         *      The colors to be distributed between around the center. There must be at least 2 colors in the array.
         *  arg: positions
         *      May be NULL. The relative position of each corresponding color in the colors array. If this is NULL, the the colors are distributed evenly between 0 and 1
         *      If this is not null, the first entry must be 0, the last entry must be 1.
         */
        outSweepGradient = SweepGradient(mWidth / 2, mWidth / 2, intArrayOf(outStartColor,outEndColor,outStartColor), floatArrayOf(0f, 0.8f, 1f))
        // Colors run start → end → start, reaching the end color at 80% of the turn and closing on
        // the start color. The center uses mWidth/2 for both x and y, so it matches the rings only
        // when the view is square.
        innerSweepGradient = SweepGradient(mWidth / 2, mWidth / 2, intArrayOf(innerStartColor,innerEndColor,innerStartColor), floatArrayOf(0f, 0.8f, 1f))
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        //画布 选择角度（画布角度旋转）
        canvas?.rotate(270f,mWidth/2,mHeight/2)

        //画圆的背景边
        drawCircle(canvas)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mInnerAnimator?.cancel()
        mOutAnimator?.cancel()
    }

    private fun drawCircle(canvas: Canvas?) {
        // Inset by half the stroke so the stroke stays inside the view bounds. For example, a 10
        // px stroke in a 200 px view gives a rect from 5 to 195.
        val outRectF = RectF(strokeWidth / 2, strokeWidth / 2, mWidth - strokeWidth / 2, mHeight - strokeWidth / 2)
        // The inner ring spans the middle half of the view. For a 200 px view that is 50..150.
        val innerRectF = RectF(mWidth/4, mHeight/4, (mWidth/4)*3, (mHeight/4)*3)

        //画 外圆环
        canvas?.drawOval(outRectF, mPaint)
        //画 内圆环
        canvas?.drawOval(innerRectF, mPaint)

        /**
         * Draws the specified arc, which will be scaled to fit inside the specified oval.
         *
         * <p>If the start angle is negative or >= 360, the start angle is treated as start angle modulo 360.
         *
         * <p>If the sweep angle is >= 360, then the oval is drawn completely. Note that this differs slightly from SkPath::arcTo, which treats the sweep angle modulo 360. If the sweep angle is negative, the sweep angle is treated as sweep angle modulo 360
         *
         * <p>The arc is drawn clockwise. An angle of 0 degrees correspond to the geometric angle of 0 degrees (3 o'clock on a watch.)
         * @arg oval: The bounds of oval used to define the shape and size of the arc
         * @arg startAngle: Starting angle (in degrees) where the arc begins
         * @arg sweepAngle: Sweep angle (in degrees) measured clockwise
         * @arg useCenter: If true, include the center of the oval in the arc, and close it if it is being stroked. This will draw a wedge
         * @arg paint: The paint used to draw the arc
         * public void drawArc(@NonNull RectF oval, float startAngle, float sweepAngle, boolean useCenter, @NonNull Paint paint)
         */
        //内层功德
        if (innerCurScore!=0 && innerMaxScore!=0){
            mInnerPaint.color = innerEndColor
            mInnerPaint.setShader(innerSweepGradient)
            canvas?.drawArc(innerRectF,mInnerStartAngel,mInnerSweepAngel,false,mInnerPaint)
        }

        //外层功德
        if (outCurScore!=0 && outMaxScore!=0){
            mOutPaint.color = outEndColor
            mOutPaint.setShader(outSweepGradient)
            canvas?.drawArc(outRectF,mOutStartAngel,mOutSweepAngel,false,mOutPaint)
        }

        val matrix = Matrix()
        // Rotating first and then scaling by the animated factor keeps the pulse applied to the
        // upright image.
        matrix.postRotate(90f)
        matrix.postScale(mCenterBitmapW, mCenterBitmapH)
        bitmapMerit?.apply {
            val bitmap =
                Bitmap.createBitmap(this,
                    0,
                    0,
                    this.width-1,
                    this.height-1,
                    matrix,
                    true
                )

            val leftW = (mWidth/2) - (this.width/2)*mCenterBitmapW
            val topH = (mHeight/2) - (this.height/2)*(mCenterBitmapH)
            //偏移量
            canvas?.drawBitmap(bitmap,leftW,topH,mPaint)
        }
    }

    fun setCenterBitmap(bitmapRes: Int) {
        // Replaces the center image at any time, even when no center_drawable attribute was set.
        bitmapMerit = BitmapFactory.decodeResource(resources, bitmapRes)
        invalidate()
    }

    private fun dp2px(dpValue: Float): Float {
        // Adds 0.5 but still returns a Float. For example, 10dp at density 3 gives 30.5.
        return (0.5f + dpValue * Resources.getSystem().displayMetrics.density)
    }
}
