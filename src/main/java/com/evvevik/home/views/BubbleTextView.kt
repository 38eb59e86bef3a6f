/*
 * Paints a speech bubble in the color given to setBgColor: a rounded rectangle with a small
 * triangle pointing down at the bottom centre. It then draws the text in white, centred over the
 * rectangle, using its own paint. onLayout caches the size that onDraw uses. super.onDraw runs
 * first, so anything the TextView draws itself sits under the bubble.
 */
package com.evvevik.home.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.TextView
import com.evvevik.common.utils.DisplayUtil

class BubbleTextView(context: Context, attributeSet: AttributeSet? = null) : TextView(context,attributeSet) {

    private var mPaint: Paint = Paint()//画笔
    private var mWidth = 0f//气泡宽度
    private var mHeight = 0f//气泡高度
    private var trigHeight = DisplayUtil.dp2px(3f)//三角形高度
    /**
     * Color int 0 is fully transparent, so the bubble is invisible until setBgColor is called.
     */
    private var mColor = 0



    init {
        mPaint.color = Color.GREEN
        // 设置是否抗锯齿
        mPaint.isAntiAlias = true
        // 绘制字体的大小
        mPaint.textSize = DisplayUtil.dp2px(7f).toFloat()

    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        mWidth = measuredWidth.toFloat()
        mHeight = measuredHeight.toFloat()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        //矩形
        val rectF = RectF(0f, 0f, mWidth, mHeight - trigHeight)
        mPaint.color = mColor
        canvas?.drawRoundRect(rectF, DisplayUtil.dp2px(16f).toFloat(),  DisplayUtil.dp2px(16f).toFloat(), mPaint)
        //三角形
        val path = Path()
        mPaint.color = mColor
        // The triangle's base is as wide as it is tall: with a width of 100 and trigHeight 6, its
        // points are (47, h-6), (50, h) and (53, h-6).
        path.moveTo((mWidth - trigHeight) / 2, mHeight - trigHeight)
        path.lineTo(mWidth / 2, mHeight)
        path.lineTo((mWidth + trigHeight) / 2, mHeight - trigHeight)
        canvas?.drawPath(path, mPaint)

        mPaint.color = Color.WHITE
        canvas?.drawText(text.toString(),
            mWidth / 2 - getTextRect().width() / 2f,
            mHeight / 2 - trigHeight + getTextRect().height() / 2f,
            mPaint)
    }

    //绘制字体的宽，高
    private fun getTextRect(): Rect {
        val rect = Rect()
        mPaint.getTextBounds(text.toString(), 0, text.toString().length, rect)
        return rect;
    }

    /**
     * The color is only stored here and is read on the next onDraw.
     */
    fun setBgColor(color:Int){
        mColor = color
    }
}
