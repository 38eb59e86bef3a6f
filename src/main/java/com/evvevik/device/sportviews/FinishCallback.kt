/*
 * Finishes the training activity; passed as the continue dialog's finish action.
 */
package com.evvevik.device.sportviews

class FinishCallback(private val activity: DeviceTrainActivity) : (() -> Unit) {
    override fun invoke() {
        activity.finish()
    }
}
