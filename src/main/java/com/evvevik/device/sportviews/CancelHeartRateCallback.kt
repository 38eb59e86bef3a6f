/*
 * Makes the same request as the affirm path but with first argument 0, and chains
 * CancelRefreshCallback to run on success.
 */
package com.evvevik.device.sportviews

class CancelHeartRateCallback(private val activity: DeviceTrainActivity) : ((String) -> Unit) {
    override fun invoke(it: String) {
        activity.mViewModel.adjustHeartRateWarning(
            0,
            0,
            CancelRefreshCallback(activity),
            CancelErrorHandler
        )
    }
}
