/*
 * Draws a horizontal pill-shaped bar split into a left and a right filled region, with a slanted
 * dividing edge near leftPercent of the width, a gradient outline around the rounded ends and the
 * top and bottom edges, and a label in each half. XML attributes set the colours and text size
 * once during init. onMeasure stores the width and height, less padding, that every drawing helper
 * reads. setLeftAndRightText and setLeftPercent change state and call invalidate, after which
 * onDraw paints the left fill, then the right fill, then the outline, then both labels on top.
 */
package com.evvevik.course.powertest

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.evvevik.common.R
import kotlin.math.cos

/**
 * 横向百分比的矩形button，边框有渐变方向，左右两边有背景颜色
 */
class PercentRectButton(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {

    private var mWidth: Float = 0f //测量宽度
    private var mHeight: Float = 0f //测量高度
    private val mPaint: Paint = Paint() //画笔
    private val mBgPaint: Paint = Paint() //背景颜色
    private val mTextPaint: Paint = Paint()
    private var mTextSize: Float = sp2px(13).toFloat()    //字大小
    private var mTextColor: Int = Color.WHITE   //文字颜色
    private var mLeftBgColor: Int = Color.WHITE
    private var mRightBgColor: Int = Color.BLUE
    private var mBorderStartColor: Int = Color.WHITE    //边框开始
    private var mBorderEndColor: Int = Color.WHITE    //边框结束
    private var leftText: String = ""
    private var rightText: String = ""
    /**
     * Fraction of mWidth where the divider's midpoint sits; 0.6 with mWidth 300 puts it at x 180
     * plus padding.
     */
    private var leftPercent: Float = 0.6f   //左边的百分比
    private var padding: Float = dp2px(1).toFloat()   //边框内边距


    /**
     * Runs after all property initializers above, so padding and the three paints already exist
     * when initPaint and initAttr use them.
     */
    init {
        initPaint()
        initAttr(attributeSet)
    }

    private fun initPaint() {
        mPaint.isAntiAlias = true
        mPaint.strokeWidth = dp2px(1).toFloat()
        mPaint.style = Paint.Style.STROKE //设置为空心

        mBgPaint.isAntiAlias = true

        mTextPaint.isAntiAlias = true
        mTextPaint.color = Color.WHITE
        mTextPaint.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
    }

    private fun initAttr(attributeSet: AttributeSet?) {
        val mTypedArray = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.PercentRectButton
        )
        mTextSize = mTypedArray.getDimension(R.styleable.PercentRectButton_textSize, sp2px(13).toFloat())
        mLeftBgColor = mTypedArray.getColor(R.styleable.PercentRectButton_leftBgColor, Color.WHITE)
        mTextColor = mTypedArray.getColor(R.styleable.PercentRectButton_textColor, Color.WHITE)
        mRightBgColor = mTypedArray.getColor(R.styleable.PercentRectButton_rightBgColor, Color.BLUE)
        // When these attributes are absent the border colours become blue, replacing the white
        // field values.
        mBorderStartColor = mTypedArray.getColor(R.styleable.PercentRectButton_borderStartColor, Color.BLUE)
        mBorderEndColor = mTypedArray.getColor(R.styleable.PercentRectButton_borderEndColor, Color.BLUE)
        //赋值
        mTextPaint.textSize = mTextSize
        mTextPaint.color = mTextColor
        // Every value has been read by this point, since the TypedArray must not be used after
        // recycle.
        mTypedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec).toFloat()
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        // Only EXACTLY specs update mWidth and mHeight; under other modes the earlier values stay,
        // which are 0 on the first pass. For example, 300 px with padding 3 px gives mWidth 297.
        if (widthMode == MeasureSpec.EXACTLY) {
            mWidth = widthSize - padding // 宽度减去边框
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            mHeight = heightSize - padding
        }
        // Reports the raw spec sizes whatever the mode.
        setMeasuredDimension(widthSize.toInt(), heightSize.toInt())
    }

    fun setLeftAndRightText(leftText: String, rightText: String) {
        this.leftText = leftText
        this.rightText = rightText
        invalidate()
    }

    /**
     * The value is stored without clamping, so values outside 0..1 move the divider past the ends
     * of the bar.
     */
    fun setLeftPercent(leftPercent: Float) {
        this.leftPercent = leftPercent
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        drawLeftRect(canvas)
        drawRightRect(canvas)
        drawStroke(canvas)
        // Starts the left label mHeight/2 from the left edge, clear of the round cap; subtracting
        // the glyph bounds' centre from mHeight/2 centres the text vertically around the bar's
        // middle.
        canvas?.drawText(
            leftText,
            mHeight / 2,
            (mHeight / 2) - getTextHeightOffSet(leftText),
            mTextPaint
        )
        // Right-aligns the right label so that it ends mHeight/2 before mWidth.
        canvas?.drawText(
            rightText,
            mWidth - mHeight / 2 - getTextWidth(rightText),
            (mHeight / 2) - getTextHeightOffSet(rightText),
            mTextPaint
        )
    }

    private fun drawLeftRect(canvas: Canvas?) {
        val path = Path()
        // Arc from 90° (bottom) sweeping 180° through the left to the top forms the left round
        // cap.
        val rect1 = RectF(padding, padding, mHeight, mHeight)
        path.arcTo(rect1, 90f, 180f)
        // The top divider point sits getCosLine to the right of the split and the bottom point the
        // same distance to the left, giving the slant; with the default FILL style the path closes
        // back to the arc start.
        path.lineTo(mWidth * leftPercent + getCosLine() + padding, padding)
        path.lineTo(mWidth * leftPercent - getCosLine() + padding, mHeight)
        path.lineTo(mHeight / 2 + padding, mHeight)
        mBgPaint.color = mLeftBgColor
        canvas?.drawPath(path, mBgPaint)
    }

    private fun drawRightRect(canvas: Canvas?) {
        val path = Path()
        // This arc goes from the top through the right to the bottom; it reuses the same two
        // divider points as the left shape, so the fills meet without a gap.
        val rect2 = RectF((mWidth - mHeight), padding, mWidth, mHeight)

        path.arcTo(rect2, 270f, 180f)
        path.lineTo(mWidth * leftPercent - getCosLine() + padding, mHeight)
        path.lineTo(mWidth * leftPercent + getCosLine() + padding, padding)
        path.lineTo(mWidth - mHeight / 2 + padding, padding)
        mBgPaint.color = mRightBgColor
        canvas?.drawPath(path, mBgPaint)
    }

    // 画两端圆弧和上下两条边，用渐变色描边
    private fun drawStroke(canvas: Canvas?) {
        val path = Path()

        val rect1 = RectF(padding, padding, mHeight, mHeight)
        val rect2 = RectF(mWidth - mHeight, padding, mWidth, mHeight)

        path.arcTo(rect1, 90f, 180f)
        // Because the path is not empty, this arcTo also adds a line from the left cap's top to
        // the right cap's top.
        path.arcTo(rect2, 270f, 180f)

        path.moveTo(mHeight / 2 + padding, mHeight)
        path.lineTo(mWidth - mHeight / 2 + padding, mHeight)

        path.moveTo(mWidth - mHeight / 2 + padding, padding)
        path.lineTo(mHeight / 2 + padding,padding)

        // 设置渐变效果，并且赋值
        val mLinearGradient = LinearGradient(
            padding, padding, mWidth, padding,
            mBorderStartColor, mBorderEndColor, Shader.TileMode.CLAMP
        )
        // The gradient runs horizontally from x padding to mWidth; CLAMP holds the end colours
        // beyond those points.
        mPaint.shader = mLinearGradient
        canvas?.drawPath(path, mPaint)
    }


    /**
     * Gives half of (mHeight/2 + padding); with mHeight 97 and padding 3 that is 25.75, the
     * horizontal shift of each divider end.
     */
    private fun getCosLine(): Float { //以左矩形为准
        return (mHeight / 2 + padding) * cos(Math.toRadians(60.0)).toFloat() //计算出矩形相邻面的夹线，该夹角60度
    }

    private fun getTextWidth(text: String): Int {
        val mBounds = Rect()
        mTextPaint.getTextBounds(text, 0, text.length, mBounds)
        return mBounds.width()
    }

    private fun getTextHeightOffSet(text: String): Int {
        val mBounds = Rect()
        mTextPaint.getTextBounds(text, 0, text.length, mBounds)
        // Bounds are relative to the baseline, so (top + bottom) / 2 is the glyph centre, usually
        // negative; subtracting it lowers the baseline.
        return (mBounds.top + mBounds.bottom) / 2
    }

    /**
     * toInt truncates, so 1 dp at density 2.75 becomes 2 px.
     */
    private fun dp2px(dpVal: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dpVal.toFloat(),
            resources.displayMetrics
        ).toInt()
    }

    private fun sp2px(spVal: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, spVal.toFloat(),
            resources.displayMetrics
        ).toInt()
    }

}
