package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.math.abs
import kotlin.math.exp

/**
 * The flat-heart controller on a simulated runner: the runner's heart rate relaxes toward a level
 * that grows with the belt speed, after a dead time, and the belt follows the controller's goal at
 * the platform ramp. The model is the file the app ships (plain values).
 */
@RunWith(RobolectricTestRunner::class)
class TreadmillFlatHeartControllerTest {

    /** Heart rate 62 + 9·speed, reached with a 35 s (up) / 45 s (down) time constant after 8 s. */
    private class Runner(var hr: Double, var speed: Double) {
        private val speeds = ArrayDeque(List(8) { speed })
        fun second(goal: Double, rate: Double) {
            speed += (goal - speed).coerceIn(-rate, rate)
            speeds.addLast(speed)
            val delayed = speeds.removeFirst()
            val level = 62.0 + 9.0 * delayed
            hr += (level - hr) * (1 - exp(-1.0 / if (level > hr) 35.0 else 45.0))
        }
    }

    private val initial = TreadmillFlatHeartInitial(hrMax = 190.0, speedMin = 2.0, speedMax = 12.0)

    private fun input(time: Double, hr: Double, packet: Double, speed: Double, goal: Double?, settled: Boolean) =
        TreadmillFlatHeartInput(
            timeStamp = time, timeStampExact = time, physicalTimeStampExact = time,
            hr = hr, hrPacketId = packet, speedInput = speed,
            targetHrZonePercentage = 0.7, speedMin = 2.0, speedMax = 10.0, exerciseMode = 1,
            inclineMin = 0.0, inclineMax = 0.0, userManualSpeed = false, userManualIncline = false,
            actuatorTargetSpeed = goal, actuatorSettled = settled,
            platformSpeedRateLimitKmhPerSecond = 0.5, secondsToSegmentEnd = 1200.0 - time,
            nextTargetHrZonePercentage = null, futureCourse = emptyList(),
        )

    @Test
    fun speedCommandsBringTheRunnerIntoTheTargetBandAndKeepItThereWithinTheSpeedLimits() {
        val controller = TreadmillFlatHeartController(initial, assets())
        val runner = Runner(hr = 72.0, speed = 2.0)
        var goal = 2.0
        val target = 133.0 // 0.7 of 190
        val inBand = mutableListOf<Boolean>()
        for (second in 0 until 270) {
            val time = second.toDouble()
            val output = controller.evaluate(
                input(time, runner.hr, time + 1, runner.speed, goal, abs(runner.speed - goal) < 0.05),
            )
            if (output.mode == 3 && output.speedOutput > 0.0) {
                assertTrue("speed ${output.speedOutput} within limits", output.speedOutput in 2.0..10.0)
                goal = output.speedOutput
            }
            runner.second(goal, 0.5)
            if (second >= 200) inBand += abs(runner.hr - target) <= 5.0
        }
        assertTrue("in band from 200 s on: ${inBand.count { it }}/${inBand.size}", inBand.all { it })
    }

    @Test
    fun withoutAFreshHeartRateSampleTheControllerStopsCommandingAndRebuildsOnTheNextPacket() {
        val controller = TreadmillFlatHeartController(initial, assets())
        val runner = Runner(hr = 72.0, speed = 2.0)
        var goal = 2.0
        for (second in 0 until 20) {
            val time = second.toDouble()
            val output = controller.evaluate(input(time, runner.hr, time + 1, runner.speed, goal, abs(runner.speed - goal) < 0.05))
            if (output.mode == 3 && output.speedOutput > 0.0) goal = output.speedOutput
            runner.second(goal, 0.5)
        }
        // No usable heart rate: the sample is recorded as load only and nothing is commanded.
        val missing = controller.evaluate(input(20.0, 0.0, 21.0, runner.speed, goal, true))
        assertEquals(0, missing.mode)
        assertEquals(0, missing.flag)
        assertTrue(controller.observationRecoveryNeeded)
        // The first packet after the gap rebuilds the observation and holds the speed.
        val recovered = controller.evaluate(input(21.0, runner.hr, 22.0, runner.speed, goal, true))
        assertEquals(2, recovered.mode)
        assertEquals(0, recovered.flag)
        assertEquals(1, controller.observationRecoveryCount)
    }

    @Test
    fun theFallbackBankAdvancesOneSecondPerSecondPastItsKeptHistory() {
        // A speed step from 6 to 8 km/h, followed second by second for 200 s (past the 120 s of
        // kept speeds), leaves every model where one jump to 200 s leaves it.
        val parameters = mapOf(
            "InitialGainBpmPerKmh" to 8.0, "InitialUpTauSeconds" to 40.0, "InitialDownTauSeconds" to 50.0,
            "InitialDelaySeconds" to 6.0, "ModelNoiseBpm" to 3.0,
        )
        val stepped = TreadmillFlatHeartControllerLegacyResponse(0.0, 120.0, 6.0, parameters)
        for (second in 1..200) stepped.observe(second.toDouble(), 120.0, 8.0, false, 1.0, correct = false, score = false)
        val jumped = TreadmillFlatHeartControllerLegacyResponse(0.0, 120.0, 6.0, parameters)
        jumped.observe(200.0, 120.0, 8.0, false, 1.0, correct = false, score = false)
        jumped.modelHr.indices.forEach { assertEquals(jumped.modelHr[it], stepped.modelHr[it], 1e-9) }
    }

    /** The model file the app ships (plain values, no trained model), as the app opens it. */
    private fun assets(): TreadmillFlatHeartAssets =
        TreadmillFlatHeartAssets.load(RuntimeEnvironment.getApplication().assets.open(TreadmillFlatHeartAssets.ASSET_PATH))
}
