/*
 * Shows calories on both the portrait and landscape panels as the view model's banked total plus
 * the incoming value, rounded to one decimal.
 */
package com.evvevik.motion

import android.widget.TextView

/**
 * 消耗热量变化
 */
internal class MotionPlayerActivityPanelConsume(private val activity: MotionPlayerActivity) :
    (Double?) -> Unit {
    override fun invoke(it: Double?) {
        activity.mDataBinding.panel?.mCalories?.apply {
            text =
                activity.roundToOneDecimal(activity.mViewModel.totalConsume + it!!).toString()
        }

        // Either panel may be absent; the null-safe calls skip whichever layout or view is
        // missing.
        val landPanelLayout = activity.mDataBinding.layoutLandPanel
        landPanelLayout?.apply {
            findViewById<TextView?>(R.id.tvConsume)?.apply {
                text = activity.roundToOneDecimal(activity.mViewModel.totalConsume + it!!).toString()
            }
        }
    }
}
