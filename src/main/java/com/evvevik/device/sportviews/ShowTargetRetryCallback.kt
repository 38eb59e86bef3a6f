/*
 * Shows the target train dialog with an empty string and the given Int.
 */
package com.evvevik.device.sportviews

class ShowTargetRetryCallback(private val activity: DeviceTrainActivity) : ((Int) -> Unit) {
    override fun invoke(it: Int) {
        activity.showTargetTrainDialog("", it)
    }
}
