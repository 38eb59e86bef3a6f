/*
 * Builds a callback that feeds a wearable heart-rate reading into the view model and then
 * republishes the resolved rate. It returns early when the sport-device rate is locked or the
 * independent-connection check fails; readings of zero or below skip recording but still publish.
 */
package com.evvevik.heartrate.viewmodel

import android.os.SystemClock
import com.evvevik.common.HeartDeviceManager
import com.evvevik.heartrate.utils.AiHeartTrainingHeartRateSession

private class WearHeartRateUpdate(
    private val heartRate: Int,
    private val viewModel: HeartTrainViewModel
) : () -> Unit {
    override fun invoke() {
        if (AiHeartTrainingHeartRateSession.lockedSportDeviceHeartRate) return
        if (!AiHeartTrainingHeartRateSession.isIndependentConnected(HeartDeviceManager.isHeartRateDeviceConnected())) return
        if (heartRate > 0) {
            // Samples use the monotonic elapsedRealtime clock, while lastHeartRateTime uses
            // wall-clock milliseconds.
            viewModel.algorithmSamples.record(
                "wearable",
                heartRate,
                SystemClock.elapsedRealtime()
            )
            viewModel.lastHeartRateTime = System.currentTimeMillis()
            viewModel.lastHeartRateResetTime = 0L
            viewModel.wearHeartRate.value = heartRate
        }
        viewModel.publishResolvedHeartRate()
    }
}
