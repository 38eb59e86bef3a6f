/*
 * Drives the deep bicycle assessment tool one frame per second and checks its notice flags:
 * disconnected frames count up to a device-timeout notice, and a user stop raises a notice of its
 * own. Every frame is phase 1 at a fixed 100 bpm and 60 rpm, so between calls only the two flags
 * and the time stamp change.
 */
package com.evvevik.heartrate.algorithm.device.bicycle.deep

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BikeDeepAssessmentToolTest {
    private fun frame(timeStamp: Int, disconnected: Boolean = false, userStop: Boolean = false) =
        BikeDeepAssessmentInput(
            phase = 1, skipWarmUp = 0, timeStamp = timeStamp, phaseDuration = 180, hr = 100.0,
            rpm = 60, resistanceInput = 1, userManual = false, userStop = userStop,
            phaseStatus = true, deviceConnectionError = disconnected,
        )

    @Test
    fun disconnectionAndUserStopRaiseTheirNotices() {
        val tool = BikeDeepAssessmentTool(
            BikeDeepAssessmentUserInfo(age = 40, gender = 1, height = 175.0, weight = 70.0),
            BikeDeepAssessmentDeviceInfo((1..24).toList(), (0 until 24).map { 20.0 + 10.0 * it }),
        )
        val start = tool.run(frame(0))
        assertEquals(1, start.flag)
        // The device info lists 24 resistance levels, so any output must lie in 1..24.
        assertTrue(start.resistanceOutput in 1..24)

        // The device-timeout notice (10) comes only after deviceReconnectMax (60) disconnected frames.
        for (t in 1 until 60) assertFalse(tool.run(frame(t, disconnected = true)).noticeMsg[10])
        // Frames 1..59 plus this one make 60 disconnected frames in a row, which is where notice
        // 10 first appears.
        val timeout = tool.run(frame(60, disconnected = true))
        assertTrue(timeout.noticeMsg[10])
        // The tool still sends output (flag 1) while it raises the timeout notice.
        assertEquals(1, timeout.flag)

        assertTrue(tool.run(frame(61, userStop = true)).noticeMsg[7])
    }
}
