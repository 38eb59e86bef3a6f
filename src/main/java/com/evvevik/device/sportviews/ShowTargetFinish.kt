/*
 * Callback that finishes the given activity when invoked without arguments.
 */
package com.evvevik.device.sportviews

internal class ShowTargetFinish(private val activity: DeviceTrainActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
