/*
 * Sends a progress value to every progress display: the activity's stored field, the segmented bar
 * at the view model's current segment index, the portrait panel, and the landscape progress bar
 * when that layout and view exist.
 */
package com.evvevik.motion

import com.evvevik.motion.view.CorneredProgressBar

/**
 * 进度变化
 */
internal class MotionPlayerActivityProgress(private val activity: MotionPlayerActivity) :
    (Double) -> Unit {
    override fun invoke(it: Double) {
        // Kept on the activity so it can be read later; the segment-finished callback resets it to
        // 0.0.
        activity.currentProgress = it
        activity.mDataBinding.segmentProgress.update(
            activity.mViewModel.currentSegmentIndex,
            it.toFloat()
        )
        activity.mDataBinding.panel?.setProgress(it)

        val landPanelLayout = activity.mDataBinding.layoutLandPanel
        landPanelLayout?.apply {
            findViewById<CorneredProgressBar?>(R.id.progressBar)?.progress = it
        }
    }
}
