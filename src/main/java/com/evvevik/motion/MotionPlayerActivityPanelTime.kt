/*
 * Shows elapsed seconds against the target on the portrait and landscape panels. Both numbers are
 * formatted by formatSecondToMinSec, and the label is set to time/target.
 */
package com.evvevik.motion

import android.widget.TextView
import com.evvevik.motion.utils.MotionDataDeal
import com.evvevik.motion.utils.formatSecondToMinSec

/**
 * 时间变化
 */
internal class MotionPlayerActivityPanelTime(
    private val deal: MotionDataDeal,
    private val activity: MotionPlayerActivity
) : (Int?) -> Unit {
    override fun invoke(it: Int?) {
        // Broadcast mode 1 belongs to the count callback, so time updates are ignored there; every
        // other mode falls through and writes the time.
        if (deal.broadcastMode == 1) {
            return
        }
        // 竖屏布局
        val panelBinding = activity.mDataBinding.panel
        // The target goes through toInt() before formatting, so the elapsed value and the target
        // are both formatted as whole seconds.
        panelBinding?.setNumOrTime(
            formatSecondToMinSec(it!!),
            "/" + formatSecondToMinSec(activity.mViewModel.targetValue.toInt())
        )
        panelBinding?.setLabelText("时间/目标")

        // 横屏布局
        val landPanelLayout = activity.mDataBinding.layoutLandPanel
        landPanelLayout?.apply {
            findViewById<TextView>(R.id.tvNumOrTime).text = formatSecondToMinSec(it!!)
            findViewById<TextView>(R.id.tvLabel).text = "时间/目标"
            findViewById<TextView>(R.id.tvTarget).text =
                "/" + formatSecondToMinSec(activity.mViewModel.targetValue.toInt())
        }
    }
}
