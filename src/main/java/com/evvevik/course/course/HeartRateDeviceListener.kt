/*
 * Implements HeartRateDeviceService.Listener with empty bodies, so connection state changes, heart
 * rate samples and resets are received but ignored.
 */
package com.evvevik.course.course

import com.evvevik.heartrate.api.HeartRateDeviceService

class HeartRateDeviceListener : HeartRateDeviceService.Listener {
    override fun onConnectionStateChanged(
        state: HeartRateDeviceService.ConnectionState,
        snapshot: HeartRateDeviceService.DeviceSnapshot?
    ) {
    }

    override fun onHeartRateChanged(sample: HeartRateDeviceService.HeartRateSample) {
    }

    override fun onHeartRateReset() {
    }
}
