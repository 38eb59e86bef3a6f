/*
 * Composites a background body diagram with an overlay bitmap for each selected area key into one
 * bitmap, and shows it scaled to fit inside the view and centered. onSizeChanged works out the
 * centered destination rectangle from the background's aspect ratio, and setData stores the keys.
 * Both then call mergeFinalBitmap, which cancels any running merge and redraws on
 * Dispatchers.Default. Decoded resources are cached by resource id and downsampled by powers of
 * two against the measured size. The finished bitmap is swapped in on the main thread, and onDraw
 * blits it; detaching cancels the work and frees the bitmap.
 */
package com.evvevik.course.views

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.evvevik.course.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TrainingAreaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Keys with no entry here are skipped silently while merging.
     */
    private val areaResList: Map<String, Int> = mapOf(
        "3-8-1" to R.mipmap.c_icon_muscle_gluteus_maximus,
        "3-8-2" to R.mipmap.c_icon_muscle_gluteus_medius,
        "3-7-3" to R.mipmap.c_icon_muscle_lateral_thigh,
        "3-7-5" to R.mipmap.c_icon_muscle_tibialis_anterior,
        "3-7-1" to R.mipmap.c_icon_muscle_quadriceps,
        "3-7-4" to R.mipmap.c_icon_muscle_adductors,
        "3-7-6" to R.mipmap.c_icon_muscle_gastrocnemius,
        "3-7-2" to R.mipmap.c_icon_muscle_hamstrings,
        "3-1-1" to R.mipmap.c_icon_muscle_pecs_upper,
        "3-1-2" to R.mipmap.c_icon_muscle_pecs_lower_mid,
        "3-4-2" to R.mipmap.c_icon_muscle_triceps,
        "3-4-1" to R.mipmap.c_icon_muscle_biceps,
        "3-4-3" to R.mipmap.c_icon_muscle_forearms,
        "3-5-4" to R.mipmap.c_icon_muscle_rectus_abdominis,
        "3-5-2" to R.mipmap.c_icon_muscle_lower_abs,
        "3-5-1" to R.mipmap.c_icon_muscle_upper_abs,
        "3-5-3" to R.mipmap.c_icon_muscle_obliques,
        "3-3-4" to R.mipmap.c_icon_muscle_deltoid_rear,
        "3-3-3" to R.mipmap.c_icon_muscle_deltoid_side,
        "3-3-1" to R.mipmap.c_icon_muscle_rotator_cuff,
        "3-3-2" to R.mipmap.c_icon_muscle_deltoid_front,
        "3-2-1" to R.mipmap.c_icon_muscle_traps_upper,
        "3-2-2" to R.mipmap.c_icon_muscle_traps_mid_lower,
        "3-2-3" to R.mipmap.c_icon_muscle_lats
    )

    /**
     * Shared between the main thread and merge coroutines, so every access goes through the lock
     * in loadBitmap. Each bitmap is decoded once, at whatever measured size the view had on the
     * first request.
     */
    private val bitmapCache = HashMap<Int, Bitmap>()
    private var selectedKeys: List<String> = emptyList()

    private var finalBitmap: Bitmap? = null
    private val dstRect = RectF()

    private var mergeJob: Job? = null

    /**
     * The lock is held during decoding, so two threads asking for the same id decode it only once.
     */
    private fun loadBitmap(resId: Int): Bitmap = synchronized(bitmapCache) {
        bitmapCache[resId] ?: run {
            val bitmap = decodeSampledBitmapFromResource(resources, resId, measuredWidth, measuredHeight)
            bitmapCache[resId] = bitmap
            bitmap
        }
    }

    private fun decodeSampledBitmapFromResource(
        res: Resources,
        resId: Int,
        reqWidth: Int,
        reqHeight: Int
    ): Bitmap {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        // First pass with inJustDecodeBounds fills outWidth and outHeight without allocating
        // pixels.
        BitmapFactory.decodeResource(res, resId, options)

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)

        options.inJustDecodeBounds = false
        return BitmapFactory.decodeResource(res, resId, options)
    }

    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        val (height: Int, width: Int) = options.run { outHeight to outWidth }
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {
            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2

            // 计算最大的 inSampleSize 值，该值是2的幂，并且保持高度和宽度都比目标尺寸大
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

    /**
     * 外部调用：传入要高亮的区域key列表，并重新合成
     * @param keys 选中的区域key集合
     */
    fun setData(keys: List<String>) {
        // The whole list is replaced; merging does nothing until onSizeChanged has set dstRect.
        this.selectedKeys = keys
        mergeFinalBitmap()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w == 0 || h == 0) return
        val bgBitmap = loadBitmap(R.mipmap.c_bg_training_area)

        // 计算合成图位置
        val imgRatio = bgBitmap.width.toFloat() / bgBitmap.height
        val viewRatio = w.toFloat() / h
        // Example: a 1000x2000 background (ratio 0.5) in an 800x800 view (ratio 1) fits by height,
        // so scale is 0.4, the drawn size is 400x800, left is 200 and top is 0.
        val scale = if (imgRatio > viewRatio) w.toFloat() / bgBitmap.width else h.toFloat() / bgBitmap.height
        val drawWidth = bgBitmap.width * scale
        val drawHeight = bgBitmap.height * scale
        val left = (w - drawWidth) / 2f
        val top = (h - drawHeight) / 2f
        dstRect.set(left, top, left + drawWidth, top + drawHeight)
        // 重新合成
        mergeFinalBitmap()
    }

    private fun mergeFinalBitmap() {
        val destWidth = dstRect.width().toInt()
        val destHeight = dstRect.height().toInt()
        // Guards calls made before the first layout, when dstRect is still empty.
        if (destWidth <= 0 || destHeight <= 0) return
        // 取消上一次合成任务
        mergeJob?.cancel()
        mergeJob = CoroutineScope(Dispatchers.Default).launch {
            // 创建合成图 目标尺寸
            val resultBitmap = Bitmap.createBitmap(destWidth, destHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(resultBitmap)
            val bgBitmap = loadBitmap(R.mipmap.c_bg_training_area)
            // 背景 Bitmap 原始尺寸和目标尺寸
            val srcRect = Rect(0, 0, bgBitmap.width, bgBitmap.height)
            val destRect = Rect(0, 0, destWidth, destHeight)
            // 缩放绘制背景
            canvas.drawBitmap(bgBitmap, srcRect, destRect, null)
            // 遍历所有选中区域绘制
            for (key in selectedKeys) {
                areaResList[key]?.let { resId ->
                    val areaBitmap = loadBitmap(resId)
                    // Each overlay is drawn with the background's source rectangle, stretched to
                    // the full result size.
                    canvas.drawBitmap(areaBitmap, srcRect, destRect, null)
                }
            }
            // 切回主线程更新 UI
            withContext(Dispatchers.Main) {
                // After detaching, finalBitmap has already been cleared, so a late result is
                // recycled instead of kept.
                if (!isAttachedToWindow) {
                    resultBitmap.recycle()
                    return@withContext
                }
                // 释放旧合成图
                finalBitmap?.recycle()
                finalBitmap = resultBitmap
                invalidate()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mergeJob?.cancel()
        mergeJob = null
        finalBitmap?.recycle()
        finalBitmap = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        finalBitmap?.let {
            // Drawn unscaled at the rectangle's origin because the result already has dstRect's
            // size.
            canvas.drawBitmap(it, dstRect.left, dstRect.top, null)
        }
    }
}
