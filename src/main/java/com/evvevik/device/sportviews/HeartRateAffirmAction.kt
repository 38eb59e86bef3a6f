/*
 * Confirms the heart-rate warning by calling adjustHeartRateWarning with 1 and 0; on success the
 * warning is fetched again, and errors are swallowed.
 */
package com.evvevik.device.sportviews

internal class HeartRateAffirmAction(private val activity: DeviceTrainActivity) :
    Function1<String, Unit> {
    override fun invoke(reportSportId: String) {
        activity.mViewModel.adjustHeartRateWarning(
            1,
            0,
            HeartRateAffirmResultAction(activity),
            HeartRateAffirmNoopAction
        )
    }
}
