/*
 * Asks the view model to adjust the heart-rate warning with arguments 1 and 0, and chains
 * AffirmRefreshCallback to run on success.
 */
package com.evvevik.device.sportviews

class AffirmHeartRateCallback(private val activity: DeviceTrainActivity) : ((String) -> Unit) {
    override fun invoke(it: String) {
        activity.mViewModel.adjustHeartRateWarning(
            1,
            0,
            AffirmRefreshCallback(activity),
            AffirmErrorHandler
        )
    }
}
