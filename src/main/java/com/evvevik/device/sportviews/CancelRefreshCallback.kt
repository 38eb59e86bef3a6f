/*
 * Success callback of the cancel request; discards the string and reloads the heart-rate warning.
 */
package com.evvevik.device.sportviews

class CancelRefreshCallback(private val activity: DeviceTrainActivity) : ((String) -> Unit) {
    override fun invoke(it: String) {
        activity.mViewModel.getHeartRateWarning()
    }
}
