/*
 * Makes a bottom panel that the user drags between a collapsed height of 180dp and an expanded
 * height of 341dp, and snaps it to one end when the finger lifts. The laid-out height of
 * mConstraintLayout is the only drag state. Each height is turned into a progress from 0 to 1, and
 * applyProgress uses it to scale the three metric texts, push the container down, grow the round
 * buttons and switch between the compact and expanded content. The scaling starts from a base
 * margin and a base button width that init reads in a posted runnable. Until that runnable runs,
 * both base values are 0. The public setters write the same count, target, label and progress into
 * both the compact and the expanded views.
 */
package com.evvevik.motion.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.evvevik.motion.R
import kotlin.math.roundToInt

class MotionPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot true returns this panel, so every lookup below searches the
     * panel's own children.
     */
    private val mView: View =
        LayoutInflater.from(context).inflate(R.layout.m_motion_panel, this, true)

    val mNum: TextView = mView.findViewById(R.id.tvCountValue)
    val mTime: TextView = mView.findViewById(R.id.tvDurationValue)
    val mCalories: TextView = mView.findViewById(R.id.tvCaloriesValue)
    val mNumLabel: TextView = mView.findViewById(R.id.tvCountLabel)
    /**
     * The height of this panel is both what a drag changes and what every progress value is
     * computed from.
     */
    private val mConstraintLayout: RelativeLayout = mView.findViewById(R.id.motionBottomPanel)
    private val mllContainer: LinearLayout = mView.findViewById(R.id.llContainer)

    val mRlEnd: RelativeLayout = mView.findViewById(R.id.rlEnd)
    val mRlContinue: RelativeLayout = mView.findViewById(R.id.rlPause)
    private val mTvEnd: TextView = mView.findViewById(R.id.tvEnd)
    private val mTvContinue: TextView = mView.findViewById(R.id.tvContinue)
    val mRlStart: RelativeLayout = mView.findViewById(R.id.rlStart)
    private val view3 = mView.findViewById<View>(R.id.view3)

    private val progressBar: CorneredProgressBar = mView.findViewById(R.id.progressBar)
    private val rlMaxContainer: RelativeLayout = mView.findViewById(R.id.rlMaxContainer)
    val progressBarMax: CorneredProgressBar = mView.findViewById(R.id.progressBarMax)
    val tvCountValueMax: TextView = mView.findViewById(R.id.tvCountValueMax)
    val tvCountLabelMax: TextView = mView.findViewById(R.id.tvCountLabelMax)
    val rlContainerMin: RelativeLayout = mView.findViewById(R.id.rlContainerMin)
    val tvPlay: TextView = mView.findViewById(R.id.tvPlay)
    val tvCountTargetMax: TextView = mView.findViewById(R.id.tvCountTargetMax)
    val tvCountTarget: TextView = mView.findViewById(R.id.tvCountTarget)


    // ===== 高度配置（dp）=====
    private val minHeightDp = 180f
    private val maxHeightDp = 341f

    /**
     * For example, at a density of 3, minPx is 540 and maxPx is 1023.
     */
    private val minPx by lazy { dpToPx(minHeightDp).toFloat() }
    private val maxPx by lazy { dpToPx(maxHeightDp).toFloat() }

    /**
     * This is the base top margin of the metrics container, which applyProgress multiplies. The
     * end button's base width, stored next, sets the size of all three buttons.
     */
    private var containerTop = 0
    private var mRlWith = 0

    private var animator: ValueAnimator? = null
    /**
     * Keeping the previous rawY lets each MOVE apply only the change since the last event.
     */
    private var lastY = 0f

    /** 吸附阈值 */
    private val snapThreshold = 0.4f

    init {

        // Until this runnable runs, containerTop and mRlWith stay 0, so any progress applied
        // earlier gives a zero margin and zero-sized buttons.
        post {
            // 保存初始 margin（containerTop）
            val params = mllContainer.layoutParams as LinearLayout.LayoutParams
            containerTop = params.topMargin

            val layoutParams = mRlEnd.layoutParams as LinearLayout.LayoutParams
            // This is the raw layout-param width, so the button has to be declared with a fixed
            // size for the scaling to give a real pixel size.
            mRlWith = layoutParams.width

        }
    }

    /**
     * Returns true for every event, including a null one, so the panel keeps the whole gesture.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {

            MotionEvent.ACTION_DOWN -> {
                // Cancelling a running snap lets the drag continue from wherever the animation had
                // reached.
                animator?.cancel()
                lastY = event.rawY
            }

            MotionEvent.ACTION_MOVE -> {
                // Screen-relative rawY is used because the panel resizes under the finger, which
                // would shift any view-relative y.
                val dy = event.rawY - lastY
                lastY = event.rawY

                val currentHeight = mConstraintLayout.height
                // Dragging up gives a negative dy and a taller panel. For example, a height of 600
                // with a dy of -50 gives 650, kept within minPx and maxPx.
                val newHeight = (currentHeight - dy).coerceIn(minPx, maxPx)

                updateUIByHeight(newHeight)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // For example, with min 540 and max 1023, a height of 800 gives 260/483 ≈ 0.54,
                // which is above the threshold, so the panel expands.
                val progress =
                    (mConstraintLayout.height - minPx) / (maxPx - minPx)

                if (progress > snapThreshold) {
                    animateToHeight(maxPx)
                } else {
                    animateToHeight(minPx)
                }
            }
        }
        return true
    }

    // ===== 布局 & UI 更新 =====

    private fun updateUIByHeight(height: Float) {
        // 更新 constraintLayout 高度
        mConstraintLayout.layoutParams = (mConstraintLayout.layoutParams as LayoutParams).apply {
            this.height = height.toInt()
        }

        // 计算进度 0~1
        val progress = ((height - minPx) / (maxPx - minPx)).coerceIn(0f, 1f)

        // 更新内容
        applyProgress(progress)

        // 重新布局
        requestLayout()
    }
    /**
     * Starts from the current laid-out height, and each frame passes through updateUIByHeight, so
     * the content tracks the animated height.
     */
    private fun animateToHeight(targetHeight: Float) {
        animator?.cancel()

        animator = ValueAnimator.ofFloat(mConstraintLayout.height.toFloat(), targetHeight).apply {
            duration = 250
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                val value = it.animatedValue as Float
                updateUIByHeight(value)
            }
            start()
        }
    }
    /**
     * At progress 1, the metric texts reach 1.4 times their size, the buttons reach twice their
     * base size and the top margin reaches 3.2 times its base.
     */
    private fun applyProgress(progress: Float) {

        // ===== 内容区放大 =====
        val scale = 1f + 0.4f * progress
        val gapScale = 1f + 1f * progress

        // ===== 容器 margin（逐渐下移 / 撑开）=====
        val containerParams = mllContainer.layoutParams as LinearLayout.LayoutParams
        // For example, a base margin of 40 at progress 0.5 becomes 40 × 2.1 = 84.
        containerParams.topMargin = (containerTop * (1f + 2.2f * progress)).toInt()
        mllContainer.layoutParams = containerParams

        // ===== 中间三个指标同比例放大 =====
        listOf(mNum, mTime, mCalories).forEach {
            it.scaleX = scale
            it.scaleY = scale
        }

        // This switch point, 0.5, is above the 0.4 snap threshold. A release between the two shows
        // the compact content at first and swaps to the expanded content partway through the snap
        // animation.
        if (progress > 0.5f) {
            // 展开按钮显式
            mTvEnd.visibility = View.VISIBLE
            mTvContinue.visibility = View.VISIBLE
            tvPlay.visibility = View.VISIBLE
            rlMaxContainer.visibility = View.VISIBLE
            rlContainerMin.visibility = View.GONE
        } else {
            // 展开按钮隐藏
            mTvEnd.visibility = View.GONE
            mTvContinue.visibility = View.GONE
            rlMaxContainer.visibility = View.GONE
            rlContainerMin.visibility = View.VISIBLE

            tvPlay.visibility = View.GONE
        }


        // ===== 三个圆形按钮尺寸放大 =====
        val gap = (mRlWith * gapScale).toInt()
        // All three buttons get the same square size. For example, a base width of 120 at progress
        // 0.5 gives 180 pixels.
        listOf(mRlEnd, mRlStart, mRlContinue).forEach { gapView ->
            val layoutParams = gapView.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = gap
            layoutParams.height = gap
            // Assigning the params back is what makes the new size take effect.
            gapView.layoutParams = layoutParams
        }

    }

    /*点击事件外部调用*/
    fun setOnEndClickListener(listener: OnClickListener) {
        mRlEnd.setOnClickListener(listener)
    }

    fun setOnContinueClickListener(listener: OnClickListener) {
        mRlContinue.setOnClickListener(listener)
    }

    fun setOnPauseClickListener(listener: OnClickListener) {
        // The pause listener is attached to mRlStart.
        mRlStart.setOnClickListener(listener)
    }

    /**
     * Shows only mRlStart and view3, the reverse of hidePlay, so the two button states never show
     * together.
     */
    fun hidePauseAndFinish() {
        mRlEnd.visibility = View.GONE
        mRlContinue.visibility = View.GONE
        mRlStart.visibility = View.VISIBLE
        view3.visibility = View.VISIBLE
    }

    fun hidePlay() {
        mRlEnd.visibility = View.VISIBLE
        mRlContinue.visibility = View.VISIBLE
        mRlStart.visibility = View.GONE
        view3.visibility = View.GONE
    }
    /**
     * Both bars get the same value, so the collapsed and the expanded views stay in step.
     */
    fun setProgress(num: Double) {
        progressBarMax.progress = num
        progressBar.progress = num
    }
    /**
     * The value goes to both count views and the target to both target views. mTime and mCalories
     * are left unchanged.
     */
    fun setNumOrTime(value: String, target: String) {
        mNum.text = value
        tvCountTargetMax.text = target
        tvCountValueMax.text = value
        tvCountTarget.text = target
    }

    fun setLabelText(str: String) {
        tvCountLabelMax.text = str
        mNumLabel.text = str
    }

    // ===== Utils =====
    private fun dpToPx(dp: Float): Int {
        // Rounds to the nearest pixel.
        val density = context.resources.displayMetrics.density
        return (dp * density).roundToInt()
    }
}
