/*
 * Draws a route as a wide track with a dashed centre line, a checkered start mark, landmark icons
 * with names, dots for other runners, and the user's own dot with a circular avatar on a cone
 * above it. setData must run first: it builds the Bézier path and the PathMeasure that onDraw
 * waits for, loads bitmaps through Glide, places landmarks and seeds the other runners. Writes to
 * progress turn total meters into a 0–1 fraction of one lap, animate the user's dot toward it, and
 * report finished laps and whole kilometres through the two listeners. Other runners either loop
 * on their own animators or are nudged forward by refreshPoint. Every position on the route is
 * read off the same PathMeasure as a fraction of its length.
 */
package com.evvevik.player.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.evvevik.common.CommonApp
import com.evvevik.player.bean.RouteTrainMapBean
import com.v.base.utils.vbGetRandomNumber
import com.v.log.util.log
import com.v.log.util.logE

import java.util.concurrent.ConcurrentLinkedQueue

import kotlin.math.floor
import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Sizes are in the route's canvas units; onDraw translates to centre that canvas on the view and
 * then scales it by scale.
 */
class RunwayView : View {
    /** view 填满 canvasWidth：1350 */
    private var canvasWidth = 1350f

    /** view 填满 canvasHeight：756 */
    private var canvasHeight = 756f

    /** 缩放比例 */
    private var scale = .95f

    /**
     * Converts a design size into canvas units by a fixed factor of 2.8, so the 16 used for the
     * track becomes 44.8; drawing code then multiplies the result by scale as well.
     */
    private fun sizeFormat(size: Float): Float {
        return size * 2.8f
    }

    /** 跑道线实线宽度*/
    private val solidPaintWidth by lazy {
        sizeFormat(16f)
    }

    /** 跑道线实线边框宽度*/
    private val borderSize by lazy {
        sizeFormat(1f)
    }

    /** 起跑点黑白格子尺寸*/
    private val startPointWidth by lazy {
        sizeFormat(6f)
    }
    private val startPointHeight by lazy {
        sizeFormat(5f)
    }

    /** 用户外框宽度 */
    private val userBorderWidth by lazy {
        sizeFormat(4.5f)
    }

    /** 用户宽度 */
    private val userWidth by lazy {
        sizeFormat(2f)
    }

    /** 本人外框宽度 */
    private val meBorderWidth by lazy {
        sizeFormat(5f)
    }

    /** 本人宽度 */
    private val meWidth by lazy {
        sizeFormat(2f)
    }

    /** 圆形头像半径大小  */
    private val avatarRadius by lazy { sizeFormat(15f) }

    /** 三角形高度  */
    private val coneHeight by lazy { sizeFormat(15f) }

    /** 顶部空白 */
    private var offsetTop = sizeFormat(50f)

    /** 偏移量 */
    private var offsetX = 0f
    /**
     * Set by onSizeChanged; onDraw translates by offsetX and offsetY before it scales, so they are
     * in view pixels rather than scaled units.
     */
    private var offsetY = 0f

    /** 实线画笔 */
    private val solidPaint = createPaint(Color.parseColor("#2B323D"), Paint.Style.STROKE, solidPaintWidth)

    /** 虚线画笔 */
    private val dashedPaint = createPaint(Color.parseColor("#3D444E"), Paint.Style.STROKE, borderSize).apply {
        // 创建虚线路径效果：20px线段，30px间隔，0px初始偏移
        pathEffect = DashPathEffect(floatArrayOf(20f, 30f), 0f)
    }

    /** 起点线画笔 */
    private val startAndEndPaint by lazy {
        createPaint(Color.parseColor("#2B323D"), Paint.Style.FILL)
    }

    /** me外框画笔 */
    private val meFramePaint by lazy {
        createPaint(Color.parseColor("#16D2E3"), Paint.Style.FILL)
    }

    /** me内芯画笔 */
    private val meInnerPaint by lazy {
        createPaint(Color.WHITE, Paint.Style.FILL)
    }

    /** me边框画笔 */
    private val meBorderPaint by lazy {
        createPaint(Color.parseColor("#ffffff"), Paint.Style.STROKE, borderSize)
    }

    /** user外框画笔 */
    private val userFramePaint by lazy {
        createPaint(Color.parseColor("#1AFFFFFF"), Paint.Style.FILL)
    }

    /** user内芯画笔 */
    private val userPaint by lazy {
        createPaint(Color.WHITE, Paint.Style.FILL)
    }

    /** 地标画笔 */
    private val landmarkFillPaint by lazy {
        createPaint(Color.parseColor("#2B323D"), Paint.Style.FILL)
    }

    /** 地标边框画笔 */
    private val landmarkBorderPaint by lazy {
        createPaint(Color.parseColor("#80FFFFFF"), Paint.Style.STROKE, borderSize)
    }

    /** 地标图片画笔 */
    private val bitmapPaint by lazy {
        Paint().apply {
            isAntiAlias = true
        }
    }

    /** 地标文字画笔 */
    private val landmarkTextPaint by lazy {
        createPaint(Color.parseColor("#B3FFFFFF"), Paint.Style.FILL).apply {
            textSize = sizeFormat(11f)
            textAlign = Paint.Align.LEFT
        }
    }

    /** 格子画笔 */
    private val blackPaint by lazy {
        createPaint(Color.BLACK, Paint.Style.FILL)
    }
    private val whitePaint by lazy {
        createPaint(Color.WHITE, Paint.Style.FILL)
    }

    /** 总跑道长度：m */
    private var progressMax = 500f

    /** 点最大数量 */
    private var maxPoint = 30

    /** 点的进度最大值 */
    private var pointProgressMax = 5

    /** 点是否循环 */
    private var isPointLooped = true

    /** 圈数 */
    private var loopCount = 0
    fun setLoopCountListener(onLoopCountListener: (Int) -> Unit) {
        this.onLoopCountListener = onLoopCountListener
    }

    /**
     * Called with the running lap count each time the progress setter finishes the run to the end
     * of a lap.
     */
    private var onLoopCountListener: ((Int) -> Unit)? = null
    /**
     * Called with the whole-kilometre count when a forward progress update passes a new 1000 m
     * boundary.
     */
    private var onKmListener: ((Int) -> Unit)? = null

    fun setKmListener(onKmListener: (Int) -> Unit) {
        this.onKmListener = onKmListener
    }

    /** 闭合 空闭合*/
    private var isClosedLoop = 1

    /** 当前圈进度：0~1 */
    private var progressCurrent = 0f

    /** 当前的进度对应的总进度  */
    var progressTotal: Float = 0f
        /**
         * Only the progress setter writes it; it is the raw total in meters across all laps,
         * unlike progressCurrent, which is a fraction of one lap.
         */
        private set

    /** 上次记录的进度，用于计算公里数 */
    private var lastRecordedProgress = 0f

    /** 进度动画 */
    private var progressAnimator: ValueAnimator? = null

    /** 已使用的色值 */
    private val usedColors = mutableSetOf<Int>()

    /** 路径测量对象 */
    private lateinit var pathMeasure: PathMeasure

    /** 实线 */
    private val solidPath = Path()

    /** 其他跑者 */
    private val points by lazy { mutableListOf<Point>() }

    /** 地标 */
    private val landmarkList by lazy { ConcurrentLinkedQueue<LandmarkBean>() }

    /** 路径上指定距离的点坐标 */
    private val pos by lazy { FloatArray(2) }

    /**
     * Circular avatar made in setData, sized to the scaled avatar diameter; it is null until Glide
     * delivers it and again after detach, and drawMeAvatar then draws only the ring.
     */
    private var meBitmap: Bitmap? = null

    /**
     * strokeWidth is applied only for STROKE paints; fill paints ignore the argument.
     */
    private fun createPaint(
        color: Int,
        style: Paint.Style,
        strokeWidth: Float = 0f
    ) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.style = style
        this.color = color
        this.isAntiAlias = true
        if (style == Paint.Style.STROKE) {
            this.strokeWidth = strokeWidth
        }
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

    }

    /**
     * Drawing order sets stacking: track, start mark, other runners, landmarks, then the avatar
     * with its cone, and the user's dot on top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()

        // 应用偏移量实现居中
        canvas.translate(offsetX, offsetY)
        // 应用缩放
        canvas.scale(scale, scale)
        // Nothing route-related is drawn until setData has created pathMeasure.
        if (!::pathMeasure.isInitialized) {
            return
        }
        /** 绘制跑道 */
        drawRunway(canvas)
        /** 起跑线 */
        drawStartPoint(canvas, isHorizontal())
        /** 绘制其他跑者 */
        drawOtherUsers(canvas)
        /** 地标 */
        drawLandmark(canvas)
        /** 绘制我的头像 */
        drawMeAvatar(canvas)
        /** 绘制当前圈进度点 */
        drawMe(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val canvasScaledWidth = width.toFloat()
        val canvasScaledHeight = height.toFloat()
        // Example: a 1400×800 view with the default 1350×756 canvas and scale 0.95 gives content
        // 1282.5×718.2 and offsets 58.75 and 40.9; a view smaller than the content gives negative
        // offsets.
        val contentWidth = canvasWidth * scale
        val contentHeight = canvasHeight * scale

        // 计算偏移量实现居中
        offsetX = (canvasScaledWidth - contentWidth) / 2f
        offsetY = (canvasScaledHeight - contentHeight) / 2f
    }

    /** 绘制跑道 */
    private fun drawRunway(canvas: Canvas) {
        /** 实线画笔边框 */
        val width = solidPaintWidth * scale
        // Recomputed each frame as the base width times scale; inside the canvas already scaled by
        // scale, the track shows at about 44.8 × 0.95 × 0.95 ≈ 40.4 pixels.
        solidPaint.strokeWidth = width
        /** 起跑线和终点线 */
        if (isClosedLoop != -1) {
            // The end caps are filled circles with half the stroke width as radius, rounding off
            // both ends of the track; on a closed route both fall on the same point. They are
            // drawn for any isClosedLoop other than -1.
            val radius = width / 2f
            val start = FloatArray(2)
            val end = FloatArray(2)
            pathMeasure.getPosTan(0f, start, null)
            pathMeasure.getPosTan(pathMeasure.length, end, null)
            canvas.drawCircle(start[0], start[1], radius, startAndEndPaint)
            canvas.drawCircle(end[0], end[1], radius, startAndEndPaint)
        }
        /** 单行道路的实线和虚线 */
        canvas.drawPath(solidPath, solidPaint)
        // The thin dashed stroke goes over the same path, so it runs down the middle of the wide
        // solid track.
        canvas.drawPath(solidPath, dashedPaint)
    }

    /** 判断起跑线横向还是竖向 true 横向，false 竖向*/
    private fun isHorizontal(): Boolean {
        // Samples the path at 0 and 10 units for its starting direction. slope is dx/dy, so
        // |slope| < 1 means the route leaves the start mostly vertically and the checker strip is
        // laid horizontally across it. A route leaving straight sideways has dy = 0, giving an
        // infinite slope and a vertical strip.
        val pos1 = FloatArray(2)
        val pos2 = FloatArray(2)
        pathMeasure.getPosTan(0f, pos1, null)
        pathMeasure.getPosTan(10f, pos2, null)
        val slope = (pos2[0] - pos1[0]) / (pos2[1] - pos1[1])
        val isHorizontal = Math.abs(slope) < 1
        return isHorizontal
    }

    /** 绘制起跑线 */
    private fun drawStartPoint(canvas: Canvas, isHorizontal: Boolean) {
        /** 获取起始点坐标 */
        pathMeasure.getPosTan(0f, pos, null)
        var width = startPointWidth
        var height = startPointHeight
        /** 根据缩放调整尺寸 */
        width *= scale
        height *= scale
        /** 起跑线的横向和竖向 */
        val formatWidth = if (isHorizontal) width * 4 else height * 2
        val formatHeight = if (isHorizontal) height * 2 else width * 4

        // 棋盘格的起点
        val startX = pos[0] - formatWidth / 2f
        val startY = pos[1] - formatHeight / 2f
        // 绘制两行四列共八个小方块
        for (i in 0 until 2) {  // 两行
            for (j in 0 until 4) {  // 四列
                /** 黑白交替 */
                val paint = if ((i + j) % 2 == 0) blackPaint else whitePaint
                // 计算当前小方块的位置
                val left = startX + (if (isHorizontal) j * width else i * height)
                val top = startY + (if (isHorizontal) i * height else j * width)
                val right = left + (if (isHorizontal) width else height)
                val bottom = top + (if (isHorizontal) height else width)

                canvas.drawRect(left, top, right, bottom, paint)
            }
        }
    }

    /** 绘制其他跑者 */
    private fun drawOtherUsers(canvas: Canvas) {
        // An exception while walking the points list is logged and ends only this layer, so
        // landmarks and the user's dot are still drawn this frame.
        try {
            points.forEach {
                // progress is a fraction of the path length: 0 at the start point, 1 at its end.
                pathMeasure.getPosTan(pathMeasure.length * it.progress, pos, null)
                // Points with no paint are skipped; addPoint always supplies userPaint.
                val paint = it.paint ?: return@forEach
                canvas.drawCircle(pos[0], pos[1], userBorderWidth * scale, userFramePaint)
                canvas.drawCircle(pos[0], pos[1], userWidth * scale, paint)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            e.logE()
        }

    }

    /** 绘制地标 */
    private fun drawLandmark(canvas: Canvas) {
        /** 文字距离图标 */
        val padding = sizeFormat(4f) * scale
        /** 图片尺寸 */
        val imageSize = sizeFormat(25f) * scale
        // Landmarks are drawn at their own x and y in canvas units, not on the path. The icon is
        // centred there once Glide has filled in its bitmap, and the name is drawn in any case,
        // just right of the icon area.
        landmarkList.forEach {
            /** 绘制地标图标 */
            val icon = it.bitmap
            if (icon != null) {
                canvas.drawBitmap(
                    icon,
                    it.x - imageSize / 2,
                    it.y - imageSize / 2,
                    bitmapPaint
                )
            }
            /** 绘制地标名称 */
            val metrics = landmarkTextPaint.fontMetrics
            // Moves the baseline so the text is centred vertically on y: with ascent -30 and
            // descent 8 the offset is 38 / 2 - 8 = 11, so the glyphs span y - 19 to y + 19.
            val textY = (metrics.descent - metrics.ascent) / 2 - metrics.descent
            canvas.drawText(
                it.name,
                it.x + imageSize / 2 + padding,
                it.y + textY,
                landmarkTextPaint
            )
        }

    }

    /** 绘制我 */
    private fun drawMe(canvas: Canvas) {
        // Uses the same position as drawMeAvatar and is drawn after it, so the dot sits on top of
        // the cone that starts at that point.
        pathMeasure.getPosTan(pathMeasure.length * progressCurrent, pos, null)
        canvas.drawCircle(pos[0], pos[1], meBorderWidth * scale, meFramePaint)
        canvas.drawCircle(pos[0], pos[1], meWidth * scale, meInnerPaint)
    }

    /** 绘制我的头像 */
    private fun drawMeAvatar(canvas: Canvas) {
        // The avatar centre sits avatarRadius plus coneHeight above the user's point; avatarRadius
        // is scaled but coneHeight is not, so with defaults the centre is 39.9 + 42 = 81.9 units
        // up.
        pathMeasure.getPosTan(pathMeasure.length * progressCurrent, pos, null)
        /** scale后的半径 */
        val avatarRadius = this.avatarRadius * scale
        val centerX = pos[0]
        val centerY = pos[1] - avatarRadius - coneHeight
        // 绘制圆形头像
        meBitmap?.let {
            // The top-left is placed one radius up and left of the centre, matching the square
            // bitmap of side (avatarRadius * 2 * scale).toInt() made in setData; the white ring is
            // drawn even without a bitmap.
            canvas.drawBitmap(it, centerX - avatarRadius, centerY - avatarRadius, Paint(Paint.ANTI_ALIAS_FLAG))
        }
        canvas.drawCircle(centerX, centerY, avatarRadius, meBorderPaint)
        // 绘制三角形
        val path = Path()
        // The cone's tip lies coneHeight / 1.8 below the point and its base 1.8 × coneHeight
        // above, with half-width avatarRadius since the 1.8 factors cancel. With defaults that is
        // about 23.3 below and 75.6 above, so the base lies inside the avatar circle, whose bottom
        // is 42 above, and the cone is painted over it.
        path.moveTo(pos[0], pos[1] + coneHeight / 1.8f) //从圆点到图形
        path.lineTo(pos[0] - avatarRadius * 1.8f / 1.8f, pos[1] - coneHeight * 1.8f)
        path.lineTo(pos[0] + avatarRadius * 1.8f / 1.8f, pos[1] - coneHeight * 1.8f) //直到三角形
        path.close() // 闭合路径
        // The gradient runs from the user's point to the bottom of the avatar circle using white
        // at alpha 0 and 50, so the cone is only faintly tinted.
        val gradient = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // 创建 LinearGradient，以三角形的顶点为中心
            shader = LinearGradient(
                pos[0],
                pos[1],
                centerX,
                centerY + avatarRadius,
                intArrayOf(
                    Color.argb(0, 255, 255, 255),
                    Color.argb(50, 255, 255, 255),
                    Color.argb(50, 255, 255, 255)
                ),
                floatArrayOf(0.1f, 0f, 1f),
                Shader.TileMode.CLAMP
            )
        }
        canvas.drawPath(path, gradient)
    }

    /** 获取圆形图片 */
    private fun getCircularBitmap(bitmap: Bitmap, size: Int): Bitmap {
        // Scales the source to fit inside size×size keeping its aspect ratio, then paints a circle
        // of diameter size with a BitmapShader anchored at the output's top-left. A non-square
        // source leaves one side short, and CLAMP repeats its edge pixels there: a 200×100 image
        // at size 80 becomes 80×40, and rows below 40 repeat row 39.
        val dstWidth = bitmap.width
        val dstHeight = bitmap.height
        // Loading Bitmap by Scaling
        val scale = Math.min(size.toFloat() / dstWidth, size.toFloat() / dstHeight)

        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)

        // Resize Bitmap
        val resizedBitmap = Bitmap.createScaledBitmap(
            bitmap,
            (dstWidth * scale).toInt(),
            (dstHeight * scale).toInt(),
            false
        )
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(resizedBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
        return output
    }

    /**
     * A data class, so equals compares all five properties, and deletePoint(point) removes the
     * first entry equal to the one given. initProgress keeps the starting fraction and decides, on
     * each repeat, whether a looping point is replaced.
     */
    data class Point(
        /** 初始化进度，循环的时候使用  */
        var initProgress: Float = 0f,
        /** 上一次进度  */
        var lastProgress: Float = 0f,
        /** 当前进度，用于绘制点  */
        var progress: Float = 0f,
        val paint: Paint? = null,
        var animator: ValueAnimator? = null
    )

    /**
     * Mutable so a Glide callback can fill in bitmap on the same instance that is already in
     * landmarkList.
     */
    private data class LandmarkBean(
        var x: Float = 0f,
        var y: Float = 0f,
        var name: String = "",
        var bitmap: Bitmap? = null
    )

    /**
     * Hands out the backing list itself, so changes made by the caller show up on the next draw.
     */
    fun getPointList(): MutableList<Point> {
        return points
    }

    fun addPoint(isStartAdd: Boolean = false, isAnimator: Boolean = false) {
        // At most maxPoint (30) runners; further calls do nothing.
        if (points.size >= maxPoint) return
        val progress =
            if (isStartAdd) 0f
            else {
                // A random start between 3% and 80% of the route: for 500 m the bounds passed are
                // 15 and 400, and the result is divided back into a fraction and clamped to 0–1.
                val rand = vbGetRandomNumber(
                    (maxProgress * 0.03).roundToInt(),
                    (maxProgress * 0.8).toInt()
                )
                (rand.toFloat() / maxProgress).coerceIn(0f, 1f)
            }
        // initProgress and progress both begin at the start fraction.
        val point = Point(progress, 0f, progress, userPaint)

        /** 动画 */
        if (isAnimator) {
            // Runs from the start fraction to the route's end in 10 to 30 seconds; isPointLooped
            // is read now, so setPointLooped affects only points created later.
            val animator = ValueAnimator.ofFloat(progress, 1f)
            animator.duration = (10000..30000).random().toLong()
            animator.interpolator = LinearInterpolator()
            animator.repeatCount = if (isPointLooped) ValueAnimator.INFINITE else 0
            animator.addUpdateListener { animation ->
                val progress = animation.animatedValue as Float
                point.progress = progress
                invalidate()
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {
                    // A point that began mid-route is, at its first repeat, cancelled, removed and
                    // replaced by a new animated point at the start line; points that began at 0
                    // simply repeat from 0 each lap. The replacement reuses isAnimator, which is
                    // true here.
                    if (point.initProgress != 0f) {
                        deletePoint(point)
                        addPoint(true, isAnimator)
                    }
                }
            })
            animator.start()
            point.animator = animator
        }
        // Points made without animation stay where they are placed until refreshPoint moves them.
        points.add(point)
        invalidate()
    }

    /** 刷新点 */
    private fun refreshPoint(point: Point, progress: Int) {
        // A point whose animator is still running is left alone; this covers every looping point
        // made by addPoint with isAnimator, so only static or finished points move.
        if (point.animator?.isRunning == true) return
        /** 关闭动画 */
        point.animator?.cancel()
        point.animator = null


        // The step is in meters and becomes a fraction of progressMax: at 0.5 a 3 m step on a 500
        // m route gives 0.506; the result is capped at 1.
        val pp = (point.progress + progress / progressMax).coerceIn(0f, 1f)
        val animator = ValueAnimator.ofFloat(point.progress, pp)
        animator.duration = (500..1000).random().toLong()
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { animation ->
            val pProgress = animation.animatedValue as Float
            point.progress = pProgress
            invalidate()
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // A point that ends past 0.99 jumps back to the start without animation.
                if (point.progress > 0.99f) point.progress = 0f
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
        point.animator = animator
    }

    /**
     * The default picks a random index from vbGetRandomNumber with the list size; the range check
     * makes the call do nothing on an empty list or a bad index.
     */
    fun deletePoint(index: Int = vbGetRandomNumber(getPointList().size)) {
        if (index < 0 || index >= points.size) return
        points[index].animator?.cancel()
        points.removeAt(index)
        invalidate()
    }

    fun deletePoint(point: Point) {
        // Also called from a repeat callback in addPoint while that animator is still running;
        // cancelling there stops it from repeating again.
        point.animator?.cancel()
        points.remove(point)
        invalidate()

    }

    private fun generateUniqueRandomColor(): Int {
        var color: Int
        do {
            // 随机生成RGB值
            val r = (0..255).random()
            val g = (0..255).random()
            val b = (0..255).random()
            color = Color.rgb(r, g, b)
            // 如果颜色已存在，重新生成
        } while (usedColors.contains(color))
        usedColors.add(color)
        return color
    }

    /**
     * Takes effect only for points created after the call, because addPoint reads the flag when it
     * sets repeatCount.
     */
    fun setPointLooped(isPointLooped: Boolean) {
        this.isPointLooped = isPointLooped

    }

    /**
     * The body runs on a Main coroutine, as onDraw reads the path, sizes and points on the main
     * thread. The Glide requests load the bitmaps off it.
     */
    fun setData(bean: RouteTrainMapBean) {
        CoroutineScope(Dispatchers.Main).launch {
            // Route length in meters; point fractions and the lap split in the progress setter are
            // measured against it.
            progressMax = bean.length.toFloat()
            canvasWidth = bean.canvas.width.toFloat()
            canvasHeight = bean.canvas.height.toFloat()
            /** 路径数据 */
            // A new route replaces the one drawn before.
            solidPath.reset()
            // coordinates are a start point followed by groups of three: two control points and an
            // end point for each cubic curve.
            if (bean.coordinates.isNotEmpty()) {
                val p = bean.coordinates
                solidPath.moveTo(p[0].x, p[0].y)
                // Stepping by 3 from index 1 takes whole groups, and an incomplete tail is skipped
                // by the continue checks: with 7 points the curves use indices 1–3 and 4–6; with 6
                // points only 1–3 is drawn.
                for (i in 1 until bean.coordinates.size step 3) {
                    val c1 = p.getOrNull(i) ?: continue
                    val c2 = p.getOrNull(i + 1) ?: continue
                    val p1 = p.getOrNull(i + 2) ?: continue
                    solidPath.cubicTo(c1.x, c1.y, c2.x, c2.y, p1.x, p1.y)
                }
                // isClosedLoop changes only when coordinates are present; the value 1 also closes
                // the path, which adds a closing segment to the measured length.
                isClosedLoop = bean.isClosedLoop
                if (bean.isClosedLoop == 1) solidPath.close()
            }
            // Creating the PathMeasure here is what lets onDraw start drawing; it measures the
            // first contour, the only one built above.
            pathMeasure = PathMeasure(solidPath, false)
            /** 加载我的头像 */
            Glide.with(context)
                .asBitmap()
                .load(CommonApp.getInstance().userInfoBean.userBasicDataDTO.avatar)
                .into(object : SimpleTarget<android.graphics.Bitmap>() {
                    // The avatar is cut to a circle of diameter (avatarRadius * 2 *
                    // scale).toInt(), which is (42 × 2 × 0.95).toInt() = 79 with defaults,
                    // matching its placement in drawMeAvatar.
                    override fun onResourceReady(
                        resource: android.graphics.Bitmap,
                        transition: Transition<in android.graphics.Bitmap>?
                    ) {
                        // 处理加载完成的图片
                        this@RunwayView.meBitmap =
                            getCircularBitmap(resource, (avatarRadius * 2 * scale).toInt())
                        invalidate()
                    }
                })
            /** 获取地标这些坐标点 */
            val landmarkList = mutableListOf<LandmarkBean>()
            bean.landmarks.forEach {
                // The bean goes into the local list now and gets its bitmap later, so an icon that
                // arrives after the swap below still shows on the next draw.
                val landmarkBean = LandmarkBean(it.coordinate.x, it.coordinate.y, it.landmarkName, null)
                landmarkList.add(landmarkBean)
                Glide.with(context)
                    .asBitmap()
                    .load(it.landmarkIcon)
                    .into(object : SimpleTarget<android.graphics.Bitmap>() {
                        override fun onResourceReady(
                            resource: android.graphics.Bitmap,
                            transition: Transition<in android.graphics.Bitmap>?
                        ) {
                            // 处理加载完成的图片
                            val imageSize = (sizeFormat(25f) * scale).toInt()
                            // Icons are stretched to a square of (25 × 2.8 × 0.95).toInt() = 66
                            // pixels, the size drawLandmark centres on, ignoring aspect ratio,
                            // then cut to a circle.
                            val dstBitmap = Bitmap.createScaledBitmap(resource, imageSize, imageSize, true)
                            landmarkBean.bitmap =
                                this@RunwayView.getCircularBitmap(dstBitmap, imageSize)
                            invalidate()
                        }
                    })
            }
            /** 初始化随机点，超过最大数量不添加 */
            val entryCount = if (bean.entryCount < 0) 0 else if (bean.entryCount >= maxPoint) maxPoint else bean.entryCount
            // 初始化点
            for (i in 0 until entryCount) {
                // entryCount is clamped to 0..maxPoint. These points get no animator, so they sit
                // at random places until refreshPoint moves them. points is not cleared, so
                // addPoint stops at maxPoint counting points from earlier calls.
                addPoint()
            }
            withContext(Dispatchers.Main) {
                // The landmark queue is replaced as a whole, dropping landmarks from any earlier
                // setData call.
                this@RunwayView.landmarkList.clear()
                this@RunwayView.landmarkList.addAll(landmarkList)
                invalidate()
            }
        }
    }

    /**
     * Route length in meters from the last setData, 500 before it.
     */
    val maxProgress: Float
        get() = progressMax

    /**
     * The getter gives meters within the current lap from progressCurrent, which may be
     * mid-animation after a set, not the total last assigned.
     */
    var progress: Float
        get() = progressMax * progressCurrent
        set(progress) {
            // Takes total meters; a value equal to the last one is ignored. The lap fraction is
            // the remainder over progressMax: 1200 m on a 500 m route gives 200 / 500 = 0.4.
            if (progressTotal == progress) return
            progressTotal = progress
            var targetProgress = progressTotal % progressMax / progressMax
            targetProgress = targetProgress.coerceIn(0f, 1f)

            // A target at or behind the current fraction is taken as a new lap: the dot runs to 1
            // in 200 ms, the lap count goes up, then it runs from 0 to the target. Example: at 0.9
            // (450 m) a new total of 520 m gives 0.04, so one lap is counted. Kilometres are not
            // checked here; the next forward update reports them, as it compares against
            // lastRecordedProgress.
            if (targetProgress <= progressCurrent) {
                progressAnimator?.cancel()
                val animator = ValueAnimator.ofFloat(progressCurrent, 1f)
                animator.duration = 200
                animator.interpolator = LinearInterpolator()
                animator.addUpdateListener { animation ->
                    progressCurrent = animation.animatedValue as Float
                    invalidate()
                }

                animator.addListener(object : Animator.AnimatorListener {
                    // cancel() also calls onAnimationEnd: a run cut short by the next update
                    // counts no lap, as that update starts its own run to the line.
                    private var cancelled = false
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        if (cancelled) return
                        loopCount++
                        /** 圈数刷新 */
                        onLoopCountListener?.invoke(loopCount)
                        // 重置进度
                        progressCurrent = 0f
                        // This second run keeps the targetProgress of the update that started the
                        // lap, and is stored in progressAnimator so the next update can cancel it.
                        val currentAnimator = ValueAnimator.ofFloat(0f, targetProgress)
                        currentAnimator.duration = 200
                        currentAnimator.interpolator = LinearInterpolator()
                        currentAnimator.addUpdateListener { animation ->
                            progressCurrent = animation.animatedValue as Float
                            invalidate()
                        }
                        currentAnimator.start()
                        this@RunwayView.progressAnimator = currentAnimator
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        cancelled = true
                    }
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                animator.start()
                progressAnimator = animator
            } else {
                /** 里程相关 */
                // 计算当前距离(米)对应的公里数
                val kmCurrent = floor(progressTotal / 1000.0).toInt()
                val kmLast = floor(lastRecordedProgress / 1000.0).toInt()
                if (kmCurrent > kmLast) {
                    "progressTotal:$progressTotal lastRecordedProgress:$lastRecordedProgress  km:$kmCurrent".log("RunwayView")
                    // 更新上一次记录的距离
                    onKmListener?.invoke(kmCurrent)
                    lastRecordedProgress = progressTotal
                }

                // Cancelling the previous run leaves one animator driving progressCurrent; the new
                // run starts from wherever that one stopped.
                progressAnimator?.cancel()
                val animator = ValueAnimator.ofFloat(progressCurrent, targetProgress)
                animator.duration = 200
                animator.interpolator = LinearInterpolator()

                animator.addUpdateListener { animation ->
                    progressCurrent = animation.animatedValue as Float
                    invalidate()
                }
                animator.start()
                progressAnimator = animator
            }
        }

    /** 刷新所有点 */
    fun refreshPoint(progress: Int = vbGetRandomNumber(pointProgressMax)) {
        // Every point gets the same step in one call; the default step is drawn from
        // vbGetRandomNumber with pointProgressMax.
        points.forEach {
            refreshPoint(it, progress)
        }
    }

    /**
     * Stops all animators and recycles the bitmaps; points stay in the list with no animators, so
     * a later refreshPoint can move them again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        progressAnimator?.cancel()
        progressAnimator = null
        points.forEach {
            it.animator?.cancel()
            it.animator = null
        }
        meBitmap?.recycle()
        meBitmap = null
        landmarkList.forEach {
            it.bitmap?.recycle()
        }
        landmarkList.clear()
    }
}
