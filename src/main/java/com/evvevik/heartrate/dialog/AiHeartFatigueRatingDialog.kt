/*
 * Shows a 1–10 fatigue rating picker whose title, description and radial-gradient background
 * follow the selected level. Each level change from ratingView updates level and calls
 * renderLevel. renderLevel resolves a LevelUiConfig from built-in level bands, overridden field by
 * field by any server config. It paints the background directly on the first render and animates
 * from the previous colours after that. Confirm passes the current level to its listener and skip
 * calls its own; both close the lazily created guide dialog first.
 */
package com.evvevik.heartrate.dialog

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.annotation.ColorInt
import com.evvevik.heartrate.bean.HeartTrainingFatigueConfigBean
import com.evvevik.heartrate.databinding.HrDialogAiHeartFatigueRatingBinding
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog

class AiHeartFatigueRatingDialog(
    mContext: Context,
    defaultLevel: Int,
) : VBDialog<HrDialogAiHeartFatigueRatingBinding>(mContext), View.OnClickListener {

    /**
     * Reused by blendColor on every animation frame to interpolate packed ARGB ints.
     */
    private val argbEvaluator = ArgbEvaluator()

    /**
     * Built on first access, and reading isShowing in dismissGuideIfNeeded or in the root touch
     * handler is also an access that builds it.
     */
    private val guideDialog: AiHeartFatigueRatingGuideDialog by lazy {
        AiHeartFatigueRatingGuideDialog(context)
    }

    private var confirmListener: ((Int) -> Unit)? = null
    private var skipListener: (() -> Unit)? = null
    private var backgroundAnimator: ValueAnimator? = null
    /**
     * The last config applied, or null until the first renderLevel. That null is what makes the
     * first render paint without animating.
     */
    private var currentConfig: LevelUiConfig? = null
    /**
     * Clamped so every value maps into one of the bands in levelConfig, e.g. 0 becomes 1 and 15
     * becomes 10.
     */
    private var level: Int = defaultLevel.coerceIn(1, 10)
    /**
     * Keyed by level; when two configs share a level, associateBy keeps the last one.
     */
    private var serverConfigs: Map<Int, HeartTrainingFatigueConfigBean> = emptyMap()

    override fun useDim(): Boolean = false

    override fun useFullScreen(): Boolean = true

    override fun useDirection(): VBDialogOrientation = VBDialogOrientation.RIGHT

    /**
     * The level is pushed into ratingView before the change listener is attached. Then one
     * renderLevel runs with currentConfig still null, so the initial background is set without
     * animation.
     */
    override fun initData() {
        mDataBinding.v = this
        mDataBinding.ratingView.setSelectedLevel(level)
        mDataBinding.ratingView.setOnLevelChangeListener { selectedLevel ->
            level = selectedLevel
            renderLevel()
        }
        bindTapTargets()
        renderLevel()
        setDialogCancelable(false)
    }

    fun setConfirmListener(listener: (Int) -> Unit): AiHeartFatigueRatingDialog {
        confirmListener = listener
        return this
    }

    fun setSkipListener(listener: () -> Unit): AiHeartFatigueRatingDialog {
        skipListener = listener
        return this
    }

    /**
     * While the dialog is not showing, the new map is only read by the next renderLevel, such as
     * the one in initData.
     */
    fun setLevelConfigs(configs: List<HeartTrainingFatigueConfigBean>): AiHeartFatigueRatingDialog {
        serverConfigs = configs.associateBy { it.level }
        if (isShowing) {
            renderLevel()
        }
        return this
    }

    /**
     * Confirm and skip both close the guide, then call their listener, then dismiss this dialog.
     */
    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvConfirm.id -> {
                dismissGuideIfNeeded()
                confirmListener?.invoke(level)
                dismiss()
            }

            mDataBinding.tvSkip.id -> {
                dismissGuideIfNeeded()
                skipListener?.invoke()
                dismiss()
            }

            mDataBinding.ivInfo.id -> {
                // Guarded so that repeated taps do not call show on a guide that is already
                // visible.
                if (!guideDialog.isShowing) {
                    guideDialog.show()
                }
            }
        }
    }

    /**
     * Cancelling the animator first stops its update callbacks from setting backgrounds after the
     * dialog has closed.
     */
    override fun dismiss() {
        backgroundAnimator?.cancel()
        dismissGuideIfNeeded()
        super.dismiss()
    }

    private fun bindTapTargets() {
        // Consuming ACTION_DOWN here keeps taps on the content layout from reaching the root
        // listener below. The root listener therefore reacts only to touches outside the content.
        mDataBinding.layoutContent.setOnTouchListener { _, event ->
            event.actionMasked == MotionEvent.ACTION_DOWN
        }
        // Dismisses the guide and consumes the event on the first down outside the content, but
        // only while the guide is showing. Any other event returns false.
        mDataBinding.root.setOnTouchListener { _, event ->
            if (event.actionMasked != MotionEvent.ACTION_DOWN) {
                return@setOnTouchListener false
            }
            if (!guideDialog.isShowing) {
                return@setOnTouchListener false
            }
            guideDialog.dismiss()
            true
        }
    }

    /**
     * Texts update at once, and only the background is animated. On a change from 3 to 4, the
     * previous config for band 1..3 and the new one for band 4..6 go to animateVisualState.
     */
    private fun renderLevel() {
        val uiConfig = levelConfig(level)
        mDataBinding.tvLevel.text = level.toString()
        mDataBinding.tvLevelTitle.text = uiConfig.title
        mDataBinding.tvLevelDesc.text = uiConfig.description
        val previousConfig = currentConfig
        currentConfig = uiConfig

        if (previousConfig == null) {
            applyVisualState(uiConfig)
        } else {
            animateVisualState(previousConfig, uiConfig)
        }
    }

    private fun dismissGuideIfNeeded() {
        if (guideDialog.isShowing) {
            guideDialog.dismiss()
        }
    }

    private fun applyVisualState(config: LevelUiConfig) {
        mDataBinding.layoutContent.background = buildBackgroundDrawable(config)
    }

    /**
     * The running animator is cancelled first so two animations never set the background
     * alternately. Each frame builds a fresh config and a new ShapeDrawable; at fraction 0.5 each
     * colour lies halfway between its from and to values.
     */
    private fun animateVisualState(
        fromConfig: LevelUiConfig,
        toConfig: LevelUiConfig,
    ) {
        backgroundAnimator?.cancel()
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 520L
            interpolator = DecelerateInterpolator()
            addUpdateListener { animator ->
                val fraction = animator.animatedValue as Float
                applyVisualState(
                    LevelUiConfig(
                        title = toConfig.title,
                        description = toConfig.description,
                        startColor = blendColor(
                            from = fromConfig.startColor,
                            to = toConfig.startColor,
                            fraction = fraction,
                        ),
                        endColor = blendColor(
                            from = fromConfig.endColor,
                            to = toConfig.endColor,
                            fraction = fraction,
                        ),
                    )
                )
            }
            start()
        }.also { backgroundAnimator = it }
    }

    /**
     * The shader is rebuilt on every resize from the current bounds. Its centre sits at 55.2% of
     * the width on the bottom edge, and its radius is 90% of the height. endColor holds out to 55%
     * of that radius, then fades to startColor at the edge, and CLAMP keeps startColor beyond it.
     */
    private fun buildBackgroundDrawable(config: LevelUiConfig): ShapeDrawable {
        return ShapeDrawable(RectShape()).apply {
            shaderFactory = object : ShapeDrawable.ShaderFactory() {
                override fun resize(width: Int, height: Int): Shader {
                    val centerX = width * 0.552f
                    val centerY = height.toFloat()
                    return RadialGradient(
                        centerX,
                        centerY,
                        height * 0.90f,
                        intArrayOf(
                            config.endColor,
                            config.endColor,
                            config.startColor,
                        ),
                        floatArrayOf(0f, 0.55f, 1f),
                        Shader.TileMode.CLAMP
                    ).apply {
                        // Scaling x by 2.68 around the centre stretches the circle into a wide
                        // ellipse. For a height of 1000, the vertical radius is 900 and the
                        // horizontal radius is 2412.
                        setLocalMatrix(
                            Matrix().apply {
                                setScale(2.68f, 1f, centerX, centerY)
                            }
                        )
                    }
                }
            }
        }
    }

    private fun blendColor(
        from: Int,
        to: Int,
        fraction: Float,
    ): Int {
        // The fraction is clamped so that a value outside 0..1 cannot extrapolate past either
        // colour.
        return argbEvaluator.evaluate(
            fraction.coerceIn(0f, 1f),
            from,
            to
        ) as Int
    }

    /**
     * Levels fall into four bands, and anything outside 1..8 goes to the last band. Server values
     * replace the title, description and startColor only when non-blank, and startColor also only
     * when it parses; endColor always stays the built-in one.
     */
    private fun levelConfig(level: Int): LevelUiConfig {
        val serverConfig = serverConfigs[level]
        val baseConfig = when (level) {
            in 1..3 -> {
                buildConfig(
                    level = level,
                    title = "轻松",
                    descriptions = listOf(
                        "呼吸平稳无起伏",
                        "呼吸轻微加深",
                        "呼吸小幅加快",
                    ),
                    startColor = Color.parseColor("#154E3B"),
                    endColor = Color.parseColor("#010302"),
                )
            }

            in 4..6 -> {
                buildConfig(
                    level = level,
                    title = "适中",
                    descriptions = listOf(
                        "呼吸明显加深",
                        "呼吸节奏变快",
                        "呼吸急促",
                    ),
                    startColor = Color.parseColor("#1B3353"),
                    endColor = Color.parseColor("#010302"),
                )
            }

            in 7..8 -> {
                buildConfig(
                    level = level,
                    title = "困难",
                    descriptions = listOf(
                        "大口喘气",
                        "剧烈喘气",
                    ),
                    startColor = Color.parseColor("#3E2056"),
                    endColor = Color.parseColor("#010302"),
                )
            }

            else -> {
                buildConfig(
                    level = level,
                    title = "力竭",
                    descriptions = listOf(
                        "呼吸短促费力",
                        "呼吸紊乱呛咳",
                    ),
                    startColor = Color.parseColor("#461134"),
                    endColor = Color.parseColor("#010302"),
                )
            }
        }

        return baseConfig.copy(
            title = serverConfig?.name?.takeIf { it.isNotBlank() } ?: baseConfig.title,
            description = serverConfig?.desc?.takeIf { it.isNotBlank() } ?: baseConfig.description,
            startColor = serverConfig?.color?.takeIf { it.isNotBlank() }?.let { color ->
                runCatching { Color.parseColor(color) }.getOrNull()
            } ?: baseConfig.startColor,
        )
    }

    private fun buildConfig(
        level: Int,
        title: String,
        descriptions: List<String>,
        @ColorInt startColor: Int,
        @ColorInt endColor: Int,
    ): LevelUiConfig {
        // The band is recomputed here so the description index is relative to its start. Level 10
        // gives 10 - 9 = 1, the second description, and level 7 gives 0.
        val range = when (level) {
            in 1..3 -> 1..3
            in 4..6 -> 4..6
            in 7..8 -> 7..8
            else -> 9..10
        }
        // coerceIn keeps the index inside the list if a band holds more levels than it has
        // descriptions.
        val index = (level - range.first).coerceIn(0, descriptions.lastIndex)
        return LevelUiConfig(
            title = title,
            description = descriptions[index],
            startColor = startColor,
            endColor = endColor,
        )
    }

    /**
     * A data class so levelConfig can override single fields with copy and animateVisualState can
     * build blended instances.
     */
    private data class LevelUiConfig(
        val title: String,
        val description: String,
        @ColorInt val startColor: Int,
        @ColorInt val endColor: Int,
    )
}
