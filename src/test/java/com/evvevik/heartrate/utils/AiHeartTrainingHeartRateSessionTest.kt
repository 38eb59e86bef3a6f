package com.evvevik.heartrate.utils

import com.evvevik.heartrate.utils.AiHeartTrainingHeartRateSession.OutputSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AiHeartTrainingHeartRateSessionTest {
    private val session = AiHeartTrainingHeartRateSession

    @After
    fun tearDown() = session.clear()

    @Test
    fun wearableDropWaitsThenFallsBackToSportDeviceAndReturns() {
        fun resolve() = session.resolve(wearRate = 120, sportDeviceRate = 110, wearConnected = true, sportConnected = true)
        session.onIndependentConnectionChanged(true)
        assertEquals(120, resolve().rate)

        // The wearable drops: during the 7 s reconnect window the source stays WEARABLE at rate 0.
        session.onIndependentConnectionChanged(false)
        assertTrue(session.beginIndependentReconnectWindow(now = 1_000L))
        assertFalse(session.beginIndependentReconnectWindow(now = 2_000L))
        resolve().let { assertEquals(OutputSource.WEARABLE, it.source); assertEquals(0, it.rate) }

        // A failed reconnect inside the window hands over to the sport device, reported once.
        assertTrue(session.completeIndependentReconnectFailure())
        resolve().let {
            assertEquals(OutputSource.SPORT_DEVICE, it.source)
            assertEquals(110, it.rate)
            assertTrue(it.switchedToSportDevice)
        }
        assertFalse(resolve().switchedToSportDevice)

        // The wearable coming back takes over again and ends the fallback.
        session.onIndependentConnectionChanged(true)
        assertTrue(resolve().switchedToWearable)
        assertFalse(session.sportDeviceFallbackActive)
    }

    @Test
    fun lockKeepsTheSportDeviceWhateverTheWearableDoes() {
        session.onIndependentConnectionChanged(true)
        session.lockSportDeviceHeartRate()
        val locked = session.resolve(wearRate = 120, sportDeviceRate = -5, wearConnected = true, sportConnected = true)
        // Negative readings are clamped to 0, and the preset source reports no switch.
        assertEquals(OutputSource.SPORT_DEVICE, locked.source)
        assertEquals(0, locked.rate)
        assertFalse(locked.switchedToSportDevice)
        // While locked, a reconnect window never opens and fallback cannot be set.
        assertFalse(session.beginIndependentReconnectWindow(now = 0L))
        session.activateSportDeviceFallback()
        assertFalse(session.sportDeviceFallbackActive)
    }
}
