/*
 * Cancels the heart-rate warning by calling adjustHeartRateWarning with 0 and 0; it differs from
 * the confirm path only in that first argument.
 */
package com.evvevik.device.sportviews

internal class HeartRateCancelAction(private val activity: DeviceTrainActivity) :
    Function1<String, Unit> {
    override fun invoke(reportSportId: String) {
        activity.mViewModel.adjustHeartRateWarning(
            0,
            0,
            HeartRateCancelResultAction(activity),
            HeartRateCancelNoopAction
        )
    }
}
