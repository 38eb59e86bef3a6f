package com.evvevik.heartrate.algorithm.device.treadmill.inclineheart

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TreadmillInclineHeartTest {
    // hrMax 180: target 0.6 is 108 bpm; the stop line is min(165, 0.85 x 180) = 153 bpm.
    private fun controller() = TreadmillInclineHeart(180.0, 1.0, 12.0, 0.0, 15.0)

    private fun input(t: Double, hr: Double, incline: Double, mode: Int = 2) = TreadmillInclineHeart.Input(
        hr = hr, speed = 4.0, incline = incline, time = t, targetFraction = 0.6,
        speedMin = 1.0, speedMax = 12.0, inclineMin = 0.0, inclineMax = 15.0, mode = mode,
    )

    @Test
    fun stopLineAndInputGuards() {
        // At or over the stop line the controller stops at once, to the lowest speed and incline.
        val stop = controller().step(input(0.0, 155.0, 8.0))
        assertTrue(stop.stop)
        assertEquals("raw_heart_rate_stop", stop.reason)
        assertEquals(1.0, stop.speed, 1e-9)
        assertEquals(0.0, stop.incline, 1e-9)

        // Only exercise mode 2 (incline) is accepted.
        assertEquals("invalid_input_or_initial", controller().step(input(0.0, 120.0, 8.0, mode = 1)).reason)

        // A gap longer than 15 s between samples is rejected.
        val c = controller()
        c.step(input(0.0, 120.0, 8.0))
        assertEquals("clock_reversed_or_sample_gap", c.step(input(20.0, 120.0, 8.0)).reason)
    }

    @Test
    fun inclineFollowsHeartRateAgainstTargetBand() {
        fun lastIncline(hr: Double, incline: Double): Double {
            val c = controller()
            return (0..180).map { c.step(input(it.toDouble(), hr, incline)) }
                .lastOrNull { it.flag == 1 && it.incline >= 0.0 }?.incline ?: incline
        }
        assertTrue(lastIncline(hr = 140.0, incline = 8.0) < 8.0)
        assertTrue(lastIncline(hr = 90.0, incline = 3.0) > 3.0)
    }
}
