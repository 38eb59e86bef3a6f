package com.evvevik.heartrate.algorithm.device.bicycle.assessment

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BicycleAssessmentCoordinatorTest {
    private fun coordinator() = BicycleAssessmentCoordinator(
        userInfo = BicycleAssessmentUserInfo(age = 40, gender = 1, height = 175.0, weight = 70.0),
        deviceInfo = BicycleAssessmentDeviceInfo((1..24).toList(), (0 until 24).map { 20.0 + 5.0 * it }),
    )

    private fun warmUp(timeStamp: Int, hr: Double) = BicycleAssessmentInput(
        phaseDuration = 180, phase = 1, skipWarmUp = 2, timeStamp = timeStamp, hr = hr, rpm = 60,
        resistanceInput = 1, userManual = false, userStop = false, phaseStatus = false,
        extendPhasePeriod = false, extendPhaseStatus = false, finalPhase = false,
    )

    @Test
    fun warmUpStartsAtWarmUpPowerAndStopsOnSustainedHighHeartRate() {
        val assessment = coordinator()
        // Warm-up targets 40 W, which is resistance 5 on this device; the first tick sends it.
        val first = assessment.onTick(warmUp(timeStamp = 0, hr = 120.0))
        assertEquals(1, first.output.flag)
        assertEquals(5, first.output.resistanceOutput)
        assertEquals(0, first.output.extendTime)
        assertFalse(1 in first.noticeCodes)

        // hrMax is 207 - 0.7 x 40 = 179; a 15 s window averaging at least 90 % of it is an
        // emergency (notice code 1), raised only once the window is full.
        val high = (1..15).map { assessment.onTick(warmUp(timeStamp = it, hr = 170.0)) }
        assertFalse(high.take(13).any { 1 in it.noticeCodes })
        assertTrue(1 in high.last().noticeCodes)
        assertEquals(179.0, high.last().output.hrMax, 0.0)
    }
}
