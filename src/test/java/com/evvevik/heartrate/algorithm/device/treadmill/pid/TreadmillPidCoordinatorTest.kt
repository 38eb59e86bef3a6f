package com.evvevik.heartrate.algorithm.device.treadmill.pid

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TreadmillPidCoordinatorTest {
    // hrMax 180, flat scene (0): the target of zone percentage 0.6 is 108 bpm.
    private fun coordinator() = TreadmillPidCoordinator(
        userInfo = TreadmillPidUserInfo(age = 40, hrMax = 180.0),
        deviceInfo = TreadmillPidDeviceInfo(
            inclineList = (0..15).toList(),
            angleList = (0..15).map { it * 0.5 },
            speedList = (10..160).map { it / 10.0 },
        ),
    )

    private fun input(t: Int, hr: Int, speed: Double) = TreadmillPidInput(
        exerciseMode = 1, phase = 2, section = "s1", timeStamp = t, pauseDuration = 0,
        hrBeforePause = 0.0, hr = hr, inclineInput = 0, speedInput = speed,
        userManualIncline = false, userManualSpeed = false, targetHrZonePercentage = 0.6,
        inclineMin = 0, inclineMax = 15, speedMin = 1.0, speedMax = 12.0,
    )

    /** Runs one control period (ticks 0..5) at a steady heart rate and speed; returns the last speed. */
    private fun speedAfter(hr: Int, speed: Double): Double {
        val c = coordinator()
        return (0..5).map { c.onTick(input(it, hr, speed)) }.last().also {
            assertTrue(it.inAlgorithmMode)
            assertEquals(0, it.scene)
        }.output.speedOutput
    }

    @Test
    fun flatSpeedFollowsHeartRateAgainstTargetZone() {
        // Above the 108 bpm target (but under the 153/162 bpm warning lines) the belt slows down,
        // below it the belt speeds up.
        assertTrue(speedAfter(hr = 140, speed = 8.0) < 8.0)
        assertTrue(speedAfter(hr = 85, speed = 5.0) > 5.0)

        // Over 0.9 x hrMax (162) the coordinator enters safe mode: speed drops by the emergency
        // step but not below the 3 km/h floor, and notice code 2 is raised.
        val safe = coordinator().onTick(input(1, 170, 8.0))
        assertTrue(safe.inSafeMode)
        assertEquals(3.0, safe.output.speedOutput, 0.0)
        assertTrue(2 in safe.noticeCodes)

        // A manual speed change hands control to the user: no output, manual mode.
        val manual = coordinator().onTick(input(1, 120, 8.0).copy(userManualSpeed = true))
        assertTrue(manual.inUserManualMode)
        assertEquals(0, manual.output.flag)
    }

    @Test
    fun climbSceneMovesInclineAgainstTargetZone() {
        // Scene 2 hands the ticks to the climb tool, which steers the incline (exercise mode 2).
        fun inclineAfter(hr: Int, incline: Int): Int {
            val c = coordinator().apply { updateScene(2) }
            return (0..30).map { t ->
                c.onTick(input(t, hr, 5.0).copy(exerciseMode = 2, inclineInput = incline))
            }.last().also { assertEquals(2, it.scene) }.output.inclineOutput
        }
        assertTrue(inclineAfter(hr = 140, incline = 8) < 8)
        assertTrue(inclineAfter(hr = 85, incline = 3) > 3)
    }

    @Test
    fun climbSceneKeepsTheBeltUnderItsSafeSpeedAfterAHotSpell() {
        // The climb tool's safe speed is 10 km/h while the input allows 12: a heart rate over the
        // target after the start and then well under it never takes the belt past 10.
        val c = coordinator().apply { updateScene(2) }
        var speed = 9.5
        val speeds = (0..90).map { t ->
            speed = c.onTick(input(t, if (t <= 20) 140 else 85, speed)).also { assertEquals(2, it.scene) }.output.speedOutput
            speed
        }
        assertTrue("$speeds", speeds.maxOrNull()!! <= 10.0)
    }
}
