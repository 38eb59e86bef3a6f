package com.evvevik.heartrate.algorithm.device.bicycle.pid

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class BicyclePidToolTest {
    private fun tool() = BicyclePidTool(
        UserInfo = BicyclePidUserInfo(age = 40, hrMax = 180.0),
        DeviceInfo = BicyclePidDeviceInfo((1..24).toList(), (0 until 24).map { 20.0 + 5.0 * it }),
    )

    private fun input(hr: Int, timeStamp: Int) = BicyclePidInput(
        phase = 2, timeStamp = timeStamp, hr = hr, rpm = 80, resistanceInput = 12,
        rpmMinInput = 70, rpmMaxInput = 90, userManual = false, targetHrZonePercentage = 0.6,
        resistanceMin = 1, resistanceMax = 24, rpmMinClass = 70, rpmMaxClass = 90,
    )

    @Test
    fun heartRateAboveTargetLowersResistanceWithinBounds() {
        // 150 bpm is above the 108 bpm target (0.6 x 180) but below the 162 bpm safety line.
        val pid = tool().BikeMainFunctionV7(input(hr = 150, timeStamp = 0))
        assertEquals(1, pid.flag)
        assertEquals(3, pid.mode)
        assertTrue(pid.resistanceOutput in 1 until 12)

        // Above 0.9 x hrMax the tool enters safe mode and drops to the lowest resistance.
        val safe = tool().BikeMainFunctionV7(input(hr = 170, timeStamp = 0))
        assertEquals(1, safe.mode)
        assertTrue(safe.noticeMsg[1])
        assertEquals(1, safe.resistanceOutput)
    }

    @Test
    fun heartRateAtTargetHoldsTheResistanceAndCadenceBounds() {
        // 108 bpm is the target itself: resistance 12 and the 70..90 rpm bounds stay as they are.
        val pid = tool().BikeMainFunctionV7(input(hr = 108, timeStamp = 0))
        assertEquals(3, pid.mode)
        assertEquals(12, pid.resistanceOutput)
        assertEquals(70 to 90, pid.rpmMinOutput to pid.rpmMaxOutput)
    }
}
