/*
 * Returns the host activity's device type, or null when the fragment's activity isn't a
 * HeartTrainActivity.
 */
package com.evvevik.heartrate.heart

internal class CurrentDeviceTypeProvider(
    private val heartDeviceFragment: HeartDeviceFragment
) : () -> String? {
    override fun invoke(): String? = (heartDeviceFragment.activity as? HeartTrainActivity)?.currentHeartRateDeviceType()
}
