package com.evvevik.motion.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Rules of one motion's live data: when counts and times are spoken, how calories grow and when
 * the motion reports its end.
 */
@RunWith(RobolectricTestRunner::class)
class MotionDataDealTest {

    private fun deal(mode: Int, target: String) =
        MotionDataDeal(1000, 10.0, 60, 5.0, mode, true, 0, target, "m1").apply {
            trainBegin = true
            setMyStartTime(0.0, true)
        }

    @Test
    fun timeModeSpeaksEveryTenSecondsToAMinuteThenEveryFiveAndCountsWholeCalorieSteps() {
        val spoken = mutableListOf<Int>()
        val d = deal(2, "900")
        d.setCallbacks(timeVoiceBack = { spoken += it })

        for (s in 1..100) d.playTime(s.toDouble())

        assertEquals(listOf(30, 40, 50, 60, 65, 70, 75, 80, 85, 90, 95, 100), spoken)
        // only whole 60-second steps count before the last one: 100 s gives one step of 5 kcal
        assertEquals(5.0, d.showKcal.value!!, 0.0)
        assertEquals(100 / 900.0, d.progress.value!!, 1e-9)
        // nothing before the start time is counted
        val late = deal(2, "900").apply { setMyStartTime(50.0, true) }
        late.playTime(62.4)
        assertEquals(12, late.showDuration.value)
    }

    @Test
    fun countModeSpeaksEachCountAndEndsOneIntervalAfterTheTarget() {
        val spoken = mutableListOf<Int>()
        val ends = mutableListOf<List<Any>>()
        val d = deal(1, "3")
        d.setCallbacks(numVoiceBack = { spoken += it }, endBack = { id, kcal, time, num, done -> ends += listOf(id, kcal, time, num, done) })

        listOf(0.2, 1.1, 2.3).forEach { d.playTime(it) }
        assertEquals(listOf(1, 2, 3), spoken)
        assertEquals(0, d.countdownNumber.value)
        assertEquals(emptyList<Any>(), ends)

        d.playTime(3.4)
        d.playTime(4.5) // after the end, ticks are ignored
        assertEquals(listOf(listOf("m1", 0.0, 3, 3, true)), ends)
        assertEquals(3, d.motionNum.value)
        assertEquals(1.0, d.progress.value!!, 0.0)
    }

    @Test
    fun timeModeKeepsCountingWhenTheVideoLoopsAndEndsAtTheTarget() {
        val ends = mutableListOf<Boolean>()
        val d = deal(2, "15") // a 10 s video played in a loop
        d.setCallbacks(endBack = { _, _, _, _, done -> ends += done })

        (1..10).forEach { d.playTime(it.toDouble()) }
        (1..5).forEach { d.playTime(it.toDouble()) } // the video started again

        assertEquals(15, d.showDuration.value)
        assertEquals(listOf(true), ends)
    }
}
