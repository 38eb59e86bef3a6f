/*
 * Closes the training activity when invoked and does nothing else.
 */
package com.evvevik.device.sportviews

internal class TargetTrainFinishCallback(private val activity: DeviceTrainActivity) :
    () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
