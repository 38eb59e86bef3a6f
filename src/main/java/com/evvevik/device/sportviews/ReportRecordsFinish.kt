/*
 * Callback that finishes the given activity when invoked without arguments.
 */
package com.evvevik.device.sportviews

internal class ReportRecordsFinish(private val activity: DeviceTrainActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
