/*
 * Closes the training activity when invoked, with no other cleanup.
 */
package com.evvevik.device.sportviews

internal class ReportFinishCallback(private val activity: DeviceTrainActivity) :
    () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
