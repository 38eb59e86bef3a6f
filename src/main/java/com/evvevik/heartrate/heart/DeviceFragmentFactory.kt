/*
 * Creates a fresh HeartDeviceFragment through newInstance each time it is invoked.
 */
package com.evvevik.heartrate.heart

object DeviceFragmentFactory : () -> HeartDeviceFragment {
    override fun invoke(): HeartDeviceFragment = HeartDeviceFragment.newInstance()
}
