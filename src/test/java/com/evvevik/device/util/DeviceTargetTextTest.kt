package com.evvevik.device.util

import org.junit.Assert.assertEquals
import org.junit.Test

/** The training target line of the device screens: counts, distances and times by model and device. */
class DeviceTargetTextTest {

    @Test
    fun targetShownAsCountDistanceOrTime() {
        // count model on a jump rope (device type 10): the plain number
        assertEquals("目标500个", getDeviceTargetText(500, 1, "10", "个"))
        // count model on other devices: metres as kilometres, two decimals cut (not rounded)
        assertEquals("目标1.23公里", getDeviceTargetText(1239, 1, "1", "公里"))
        // any other model: seconds as h:m:s, whatever the device
        assertEquals("目标01:02:05", getDeviceTargetText(3725, 2, "10", ""))
        assertEquals("目标00:00:00", getDeviceTargetText(0, 0, "1", ""))
    }
}
