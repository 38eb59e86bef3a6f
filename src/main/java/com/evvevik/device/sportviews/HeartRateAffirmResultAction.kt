/*
 * After a successful confirm, fetches the heart-rate warning again, whatever the result text says.
 */
package com.evvevik.device.sportviews

internal class HeartRateAffirmResultAction(private val activity: DeviceTrainActivity) :
    Function1<String, Unit> {
    override fun invoke(result: String) {
        activity.mViewModel.getHeartRateWarning()
    }
}
