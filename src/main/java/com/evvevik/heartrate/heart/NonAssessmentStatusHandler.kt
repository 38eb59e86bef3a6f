/*
 * Gates a normal-course algorithm result and forwards it to the fragment only when every guard
 * passes, using the heart rate, connection flag and elapsed seconds captured when the handler was
 * built.
 */
package com.evvevik.heartrate.heart

import com.evvevik.heartrate.algorithm.HeartNormalCourseFacadeResult
import com.evvevik.heartrate.dialog.AiHeartNoticeDialog

internal class NonAssessmentStatusHandler(
    private val passive: Boolean,
    private val heartDeviceFragment: HeartDeviceFragment,
    private val currentHeartRate: Int,
    private val isHeartConnected: Boolean,
    private val effectiveElapsedSeconds: Int
) : (HeartNormalCourseFacadeResult) -> Unit {
    override fun invoke(result: HeartNormalCourseFacadeResult) {
        // Any true condition rejects the result, including a manual pause, a stopped or slowing
        // treadmill, a treadmill countdown, or a notice dialog on screen.
        if (
            passive
            || !heartDeviceFragment.isAdded
            || heartDeviceFragment.view == null
            || heartDeviceFragment.isSettlementTriggered
            || heartDeviceFragment.normalCourseStopHandled
            || heartDeviceFragment.isVideoFailurePending
            || heartDeviceFragment.hasPlayedNormalCompletionVoice
            || ((heartDeviceFragment.activity as? HeartTrainActivity)?.isEndingTrain == true)
            || heartDeviceFragment.mViewModel.currentPlaybackPauseState().manualPaused
            || !heartDeviceFragment.isDeviceRun
            || heartDeviceFragment.isTreadmillSlowDown
            || heartDeviceFragment.isTreadmillCountTime
            || AiHeartNoticeDialog.isNoticeShowing
        ) {
            // Rejection is reported explicitly so the adapter records this result as not accepted.
            heartDeviceFragment.heartAlgorithmFacadeAdapter.recordNormalCourseControlAcceptance(false)
            return
        }
        // Without a latest train bean the handler returns silently, and unlike the guard path, no
        // acceptance is recorded.
        heartDeviceFragment.handleNonAssessmentResult(
            result = result,
            bean = heartDeviceFragment.latestDeviceTrainBean ?: return,
            currentHeartRate = currentHeartRate,
            isHeartConnected = isHeartConnected,
            effectiveElapsedSeconds = effectiveElapsedSeconds
        )
    }
}
