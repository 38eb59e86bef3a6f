/*
 * On success, discards the string and reloads the heart-rate warning through the view model.
 */
package com.evvevik.device.sportviews

class AffirmRefreshCallback(private val activity: DeviceTrainActivity) : ((String) -> Unit) {
    override fun invoke(it: String) {
        activity.mViewModel.getHeartRateWarning()
    }
}
