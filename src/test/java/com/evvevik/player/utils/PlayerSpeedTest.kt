package com.evvevik.player.utils

import com.cc.control.bean.DeviceTrainBO
import org.junit.Assert.assertEquals
import org.junit.Test

/** Playback speed of the scenery videos follows the device's pace on a logistic curve. */
class PlayerSpeedTest {

    @Test
    fun speedFollowsDeviceWithinHalfToDouble() {
        // A standing treadmill plays at the curve's start, 0.5x; 10 km/h gives 1.6x.
        assertEquals(0.5f, getPlayerSpeed("2", DeviceTrainBO(speed = 0f), 0), 0f)
        assertEquals(1.6f, getPlayerSpeed("2", DeviceTrainBO(speed = 10f), 0), 0f)
        // Rowers go by stroke rate; a fast rate would pass 2.2x and is held at 2.0x.
        assertEquals(0.8f, getPlayerSpeed("1", DeviceTrainBO(spm = 40), 0), 0f)
        assertEquals(2.0f, getPlayerSpeed("1", DeviceTrainBO(spm = 200), 0), 0f)
        // Equipment without a curve plays at 0.5x whatever it reports.
        assertEquals(0.5f, getPlayerSpeed("9", DeviceTrainBO(speed = 12f, spm = 90), 0), 0f)
    }
}
