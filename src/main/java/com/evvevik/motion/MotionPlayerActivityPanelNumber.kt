/*
 * Shows the count against the target on the portrait and landscape panels. For example, a count of
 * 12 sets the main text to "12", the target text to "/" plus targetValue, and the label to
 * count/target.
 */
package com.evvevik.motion

import android.widget.TextView
import com.evvevik.motion.utils.MotionDataDeal

/**
 * 次数变化
 */
internal class MotionPlayerActivityPanelNumber(
    private val deal: MotionDataDeal,
    private val activity: MotionPlayerActivity
) : (Int?) -> Unit {

    override fun invoke(it: Int?) {
        // In broadcast mode 2 only the time callback updates the panels, so this one returns
        // without touching them.
        if (deal.broadcastMode == 2) return
        val panelBinding = activity.mDataBinding.panel
        panelBinding?.setNumOrTime(it.toString(), "/${activity.mViewModel.targetValue}")
        panelBinding?.setLabelText("个数/目标")

        val landPanelLayout = activity.mDataBinding.layoutLandPanel
        landPanelLayout?.apply {
            findViewById<TextView>(R.id.tvNumOrTime).text = it.toString()
            findViewById<TextView>(R.id.tvLabel).text = "个数/目标"
            findViewById<TextView>(R.id.tvTarget).text = "/${activity.mViewModel.targetValue}"
        }
    }
}
