/*
 * Shows an animated APNG overlay from the asset "rate_top.png" when the danger effect is kept, and
 * fades it by how far the rate is above a danger threshold. setRate checks its limits and then
 * either shows the overlay and sets its alpha, or hides it. The drawable is created on the first
 * show, then only started and paused.
 */
package com.evvevik.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.github.penfeizhou.animation.loader.AssetStreamLoader
import com.evvevik.common.R
import com.evvevik.common.databinding.DLayoutRate110Binding
import kotlin.math.min

class Rate110View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private companion object {
        const val DEFAULT_MAX_HEART_RATE = 190
        const val DANGEROUS_RATIO = 0.9f
    }

    // 状态标记
    private var isDangerousShowing = false

    // APNG相关资源
    private val assetLoader : AssetStreamLoader by lazy {
        AssetStreamLoader(context, "rate_top.png")
    }

    private var apngDrawable: APNGDrawable? = null
    private val mDataBinding: DLayoutRate110Binding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.d_layout_rate_110,
        this,
        true
    )

    init {
        // Gives this view to the layout's binding variable so the layout's expressions can reach
        // it.
        mDataBinding.v = this
    }

    /**
     * @param rate              当前心率
     * @param maxHeartRate      屏幕中心满级的值
     * @param dangerousRatio    危险率
     * @param keepDangerousEffect   保持显示或隐藏
     */
    fun setRate(
        rate: Int = 0,
        maxHeartRate: Int = DEFAULT_MAX_HEART_RATE,
        dangerousRatio: Float = DANGEROUS_RATIO,
        keepDangerousEffect: Boolean = false
    ) {
        // A maximum of 0 or below falls back to 190, and a ratio outside 0.01 to 1 falls back to
        // 0.9.
        val safeMaxRate = maxHeartRate.takeIf { it > 0 } ?: DEFAULT_MAX_HEART_RATE
        val safeRatio = dangerousRatio.takeIf { it in 0.01f..1f } ?: DANGEROUS_RATIO

        when {
            // rate is used only on this branch; otherwise the overlay is hidden whatever the rate
            // is.
            keepDangerousEffect -> {
                showDangerous()
                updateAlpha(rate, safeMaxRate, safeRatio)
            }

            else -> hideDangerous()
        }
    }

    private fun showDangerous() {
        mDataBinding.ivRate110.visibility = View.VISIBLE
        // The drawable is built once and reused, so later shows restart the same drawable.
        if (apngDrawable == null) {
            apngDrawable = APNGDrawable(assetLoader)
            apngDrawable?.setLoopLimit(0)
            mDataBinding.ivRate110.setImageDrawable(apngDrawable)
        }
        apngDrawable?.start()
        isDangerousShowing = true
    }

    private fun hideDangerous() {
        isDangerousShowing = false
        apngDrawable?.pause()
        mDataBinding.ivRate110.visibility = View.GONE
    }

    private fun updateAlpha(rate: Int, maxHeartRate: Int, dangerousRatio: Float) {
        val threshold = maxHeartRate * dangerousRatio
        // A ratio of 1 makes threshold equal the maximum, and the floor of 1 stops a division by
        // zero.
        val denominator = (maxHeartRate - threshold).coerceAtLeast(1f)
        val scale = ((rate - threshold) / denominator)
            .coerceAtLeast(0.7f)
        val alpha = min((255 * scale).toInt(), 255)
        apngDrawable?.setAlpha(alpha)
    }
}
