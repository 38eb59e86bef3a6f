/*
 * Paints the ImageView's bitmap, scaled to cover the view, inside a rounded rectangle inset 2 px
 * from each edge. Only a BitmapDrawable is handled, and super.onDraw is not called, so any other
 * drawable leaves the view blank.
 */
package com.evvevik.home.views

import android.content.Context
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class RotationImageView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : AppCompatImageView(context, attributeSet) {
    override fun onDraw(canvas: Canvas) {
        if (drawable is BitmapDrawable) {
            val paint = Paint()
            paint.isAntiAlias = true
            paint.isDither = true

            val bitmap = (drawable as BitmapDrawable).bitmap
            val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            val matrix = Matrix()
            // Landscape bitmaps are scaled to the canvas height and centred horizontally; portrait
            // and square ones are scaled to the width and centred vertically. For example, a
            // 400x200 bitmap on a 100x100 canvas gives scale 0.5, a scaled width of 200 and an x
            // shift of (100 - 200) * 0.5 = -50, so the middle 100 px show.
            if (bitmap.width > bitmap.height) {
                var scale = canvas.height.toFloat() / bitmap.height
                matrix.setScale(scale, scale)
                matrix.postTranslate((canvas.width - bitmap.width * scale) * 0.5f, 0f)
            } else {
                var scale = canvas.width.toFloat() / bitmap.width
                matrix.setScale(scale, scale)
                matrix.postTranslate(0f, (canvas.height - bitmap.height * scale) * 0.5f)
            }
            shader.setLocalMatrix(matrix)
            paint.shader = shader
            // Moving the origin by 2 px and shrinking the rect by 4 leaves a 2 px margin on every
            // side, and the bitmap shifts by 2 px along with it.
            canvas.translate(2f, 2f)
            val rect = Rect(0, 0, canvas.width - 4, canvas.height - 4)
            val rectF = RectF(rect)
            canvas.drawRoundRect(rectF, 20F, 20F, paint)
        }
    }
}
