/*
 * Callable that applies one heart-rate source choice to a check chain. APP_CONNECT fails the step
 * and starts a device search through the helper. SPORT_DEVICE locks sport-device heart rate and
 * passes. CANCEL fails, and any other value does nothing.
 */
package com.evvevik.heartrate.utils

import com.evvevik.heartrate.dialog.HeartRateSourceChoiceDialog

internal class HeartRateSourceChoiceStep(
    private val choice: HeartRateSourceChoiceDialog.Choice,
    private val helper: HeartTrainingStartCheckHelper,
    private val params: HeartTrainingStartCheckHelper.Params,
    private val token: Long,
    private val onFailed: () -> Unit,
    private val onPassed: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        when (choice) {
            HeartRateSourceChoiceDialog.Choice.APP_CONNECT ->
                helper.connectHeartRateDevice(params, token, onFailed)

            HeartRateSourceChoiceDialog.Choice.SPORT_DEVICE -> {
                // This sets only the flag; a later rollback runs whatever unlock closure check
                // stored on the helper.
                helper.didLockSportDeviceHeartRateForCurrentGo = true
                params.onChooseSportDeviceHeartRate()
                onPassed()
            }

            HeartRateSourceChoiceDialog.Choice.CANCEL -> onFailed()
            else -> Unit
        }
    }
}
