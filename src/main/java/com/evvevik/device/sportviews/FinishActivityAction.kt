/*
 * Closes the training activity; it is passed to the continue dialog as one of its choices.
 */
package com.evvevik.device.sportviews

internal class FinishActivityAction(private val activity: DeviceTrainActivity) :
    Function0<Unit> {
    override fun invoke() {
        activity.finish()
    }
}
