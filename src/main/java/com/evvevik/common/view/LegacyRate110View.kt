/*
 * Shows an animated APNG warning image when the rate passes a threshold. The threshold comes from
 * the rate warning settings when they are enabled with a nonzero threshold, and otherwise from the
 * user's stored warnBurnRate. setRate counts consecutive readings above the threshold and shows
 * the image when the count equals 10, which is the eleventh such reading. On each reading above
 * the threshold it also scales the image's alpha by how far the rate exceeds the threshold. Any
 * reading at or below the threshold resets the count and hides the image.
 */
package com.evvevik.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.github.penfeizhou.animation.loader.AssetStreamLoader
import com.evvevik.common.CommonApp
import com.evvevik.common.R
import com.evvevik.common.databinding.DLayoutRate110Binding

class LegacyRate110View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding =
        DataBindingUtil.inflate<DLayoutRate110Binding>(
            LayoutInflater.from(context),
            R.layout.d_layout_rate_110,
            this,
            true
        )

    private var apngDrawable: APNGDrawable? = null

    private var rateWarningCount = 0

    private val assetLoader: AssetStreamLoader by lazy {
        AssetStreamLoader(context, "rate_top.png")
    }

    private val defaultRate110 = CommonApp.instance.userInfoBean.otherDataDTO.warnBurnRate


    fun setRate(rate: Int = 0) {
        val heartRateSettingBean = CommonApp.instance.rateWarningBean
        val rate110 = if (heartRateSettingBean.threshold == 0 || heartRateSettingBean.isOpen == 0) {
            defaultRate110
        } else {
            heartRateSettingBean.threshold
        }

        if (rate > rate110) {
            if (rateWarningCount == 10) {
                showDangerous()
            }
            updateAlpha(rate, rate110)
            rateWarningCount++
        } else {
            rateWarningCount = 0

            hideDangerous()
        }
    }

    private fun showDangerous() {
        binding.ivRate110.visibility = VISIBLE

        // The drawable is created once, on the first show, and reused by later shows and hides.
        if (apngDrawable == null) {

            apngDrawable = APNGDrawable(assetLoader).apply {
                setLoopLimit(0)
            }
            binding.ivRate110.setImageDrawable(apngDrawable)
        }
        apngDrawable?.start()
    }

    private fun hideDangerous() {
        apngDrawable?.pause()
        binding.ivRate110.visibility = GONE
    }

    private fun updateAlpha(rate: Int, rate110: Int) {
        val age = CommonApp.instance.userInfoBean.userBasicDataDTO.age

        // Example: age 30 and threshold 150 give max 40. A rate of 170 then gives 20/40 = 0.5,
        // which is raised to the 0.7 floor, for an alpha of 178.
        val max = 220 - age - rate110
        var percent = if (max > 0) {
            (rate - rate110).toFloat() / max
        } else 1f
        if (percent < 0.7f) percent = 0.7f

        apngDrawable?.setAlpha((percent * 255).toInt().coerceAtMost(255))
    }

}
