/*
 * Shows a heart-rate warning or danger banner, picking portrait or landscape artwork from the
 * current orientation. For the danger tip, the text depends on smartControlEnabled. showTip
 * cancels any pending dismissal, fills the views, becomes visible and schedules hideTip after
 * autoDismissMillis; a value of zero or less keeps the tip up until hideTip is called. The delay
 * is remembered so that reattaching restarts the full timer, while detaching only removes the
 * pending callback.
 */
package com.evvevik.common.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.evvevik.common.R
import com.evvevik.common.databinding.BaseViewHeartRateProtectionTipBinding

class HeartRateProtectionTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class TipType {
        WARNING,
        DANGEROUS
    }

    /**
     * Inflated into this FrameLayout at construction; the layout's views are reached only through
     * binding.
     */
    private val binding = DataBindingUtil.inflate<BaseViewHeartRateProtectionTipBinding>(
        LayoutInflater.from(context),
        R.layout.base_view_heart_rate_protection_tip,
        this,
        true
    )

    private val dismissRunnable = Runnable { hideTip() }
    private var currentTipType: TipType? = null
    private var dismissDelayMillis = 0L

    /**
     * Starts hidden and does not consume clicks itself.
     */
    init {
        visibility = GONE
        isClickable = false
    }

    fun showTip(
        type: TipType,
        autoDismissMillis: Long = DEFAULT_AUTO_DISMISS_MILLIS,
        smartControlEnabled: Boolean = true
    ) {
        // Cancels a pending dismissal so that the new tip gets its own full delay.
        removeCallbacks(dismissRunnable)
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        when (type) {
            TipType.WARNING -> {
                binding.ivTipBackground.setImageResource(
                    if (isLandscape) R.drawable.base_ic_heart_rate_tip_warning_landscape
                    else R.drawable.base_ic_heart_rate_tip_warning
                )
                binding.tvTipContent.setText(R.string.base_heart_rate_tip_warning)
            }
            TipType.DANGEROUS -> {
                binding.ivTipBackground.setImageResource(
                    if (isLandscape) R.drawable.base_ic_heart_rate_tip_dangerous_landscape
                    else R.drawable.base_ic_heart_rate_tip_dangerous
                )
                setDangerousTipText(smartControlEnabled)
            }
        }
        currentTipType = type
        dismissDelayMillis = autoDismissMillis
        visibility = VISIBLE
        if (autoDismissMillis > 0) {
            postDelayed(dismissRunnable, autoDismissMillis)
        }
    }

    fun showWarning(autoDismissMillis: Long = DEFAULT_AUTO_DISMISS_MILLIS) {
        // Warnings always use the fixed warning text; smartControlEnabled matters only for the
        // danger tip.
        showTip(TipType.WARNING, autoDismissMillis, smartControlEnabled = false)
    }

    fun showDangerous(
        autoDismissMillis: Long = DEFAULT_AUTO_DISMISS_MILLIS,
        smartControlEnabled: Boolean = true
    ) {
        showTip(TipType.DANGEROUS, autoDismissMillis, smartControlEnabled)
    }

    /**
     * Changes only the text of a visible danger tip and leaves its dismiss timer running.
     */
    fun refreshDangerousTip(smartControlEnabled: Boolean) {
        if (visibility == VISIBLE && currentTipType == TipType.DANGEROUS) {
            setDangerousTipText(smartControlEnabled)
        }
    }

    private fun setDangerousTipText(smartControlEnabled: Boolean) {
        binding.tvTipContent.setText(
            if (smartControlEnabled) R.string.base_heart_rate_tip_dangerous
            else R.string.base_heart_rate_tip_dangerous_manual
        )
    }

    /**
     * Also clears the remembered delay, so a later reattach schedules nothing.
     */
    fun hideTip() {
        removeCallbacks(dismissRunnable)
        visibility = GONE
        currentTipType = null
        dismissDelayMillis = 0L
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the full remembered delay, not the time left at detach. For example, a 5000 ms
        // tip detached after 3000 ms stays up for another 5000 ms after reattach.
        if (visibility == VISIBLE && dismissDelayMillis > 0) {
            removeCallbacks(dismissRunnable)
            postDelayed(dismissRunnable, dismissDelayMillis)
        }
    }

    override fun onDetachedFromWindow() {
        // Keeps the runnable from firing after detach. Visibility is left as it is, and the
        // timer starts again when the view is reattached.
        removeCallbacks(dismissRunnable)
        super.onDetachedFromWindow()
    }

    companion object {
        const val DEFAULT_AUTO_DISMISS_MILLIS = 5000L
    }
}
