/*
 * Opens the target-training dialog for the given train type, with an empty first argument.
 */
package com.evvevik.device.sportviews

internal class TargetTrainAction(private val activity: DeviceTrainActivity) :
    Function1<Int, Unit> {
    override fun invoke(trainType: Int) {
        activity.showTargetTrainDialog("", trainType)
    }
}
