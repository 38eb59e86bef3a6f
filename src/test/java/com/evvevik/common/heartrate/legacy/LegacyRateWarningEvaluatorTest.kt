/*
 * Checks LegacyRateWarningEvaluator, which decides for each heart-rate reading whether to warn,
 * given the warning settings and whether monitoring is on. The evaluator keeps state between
 * calls: a count of consecutive readings over the threshold and a per-session popup mark. Each
 * test therefore builds its own instance and calls resetSession to start over.
 */
package com.evvevik.common.heartrate.legacy

import com.evvevik.common.bean.HeartRateWarningBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LegacyRateWarningEvaluatorTest {

    /**
     * Feeds the rates in order with monitoring on and returns one result per reading, so the index
     * of a true entry is its position in the run.
     */
    private fun fires(evaluator: LegacyRateWarningEvaluator, settings: HeartRateWarningBean, vararg rates: Int) =
        rates.map { evaluator.evaluate(it, settings, monitoring = true) }

    @Test
    fun switchedOnWarningFiresOnceOnTheEleventhReadingInARowOverTheThreshold() {
        val settings = HeartRateWarningBean(isOpen = 1, isPopup = 1, threshold = 150)
        val evaluator = LegacyRateWarningEvaluator()

        // Ten readings over the threshold stay quiet, the 11th warns, later ones do not.
        val results = fires(evaluator, settings, *IntArray(13) { 160 })
        // Index 10 is the eleventh reading: of thirteen readings of 160 over 150, only that one
        // warns.
        assertEquals(listOf(10), results.indices.filter { results[it] })

        // A reading at the threshold starts the count again.
        evaluator.resetSession()
        fires(evaluator, settings, *IntArray(5) { 160 })
        // 150 is not over a threshold of 150, so the count restarts and eleven more readings warn
        // again at index 10.
        assertFalse(evaluator.evaluate(150, settings, monitoring = true))
        assertEquals(listOf(10), fires(evaluator, settings, *IntArray(11) { 160 }).let { r -> r.indices.filter { r[it] } })
    }

    @Test
    fun popupWithoutSwitchWarnsOnlyOnTheFirstReadingOverUntilANewSession() {
        val settings = HeartRateWarningBean(isOpen = 0, isPopup = 0, threshold = 150)
        val evaluator = LegacyRateWarningEvaluator()

        // With the switch and popup both 0 there is no run count: 140 is under, 151 warns at once,
        // and 170 after it stays quiet.
        assertFalse(evaluator.evaluate(140, settings, monitoring = true))
        assertTrue(evaluator.evaluate(151, settings, monitoring = true))
        assertFalse(evaluator.evaluate(170, settings, monitoring = true))
        evaluator.resetSession()
        assertTrue(evaluator.evaluate(170, settings, monitoring = true))
    }

    @Test
    fun switchedOffZeroThresholdOrPausedMonitoringNeverWarnAndClearTheCount() {
        val evaluator = LegacyRateWarningEvaluator()
        val on = HeartRateWarningBean(isOpen = 1, isPopup = 1, threshold = 150)

        // A closed switch or a threshold of 0 returns false even for 200.
        assertFalse(evaluator.evaluate(200, HeartRateWarningBean(isOpen = 0, isPopup = 1, threshold = 150), true))
        assertFalse(evaluator.evaluate(200, HeartRateWarningBean(isOpen = 1, isPopup = 1, threshold = 0), true))

        // Ten readings over, then a paused one clears the count: the next ten stay quiet.
        fires(evaluator, on, *IntArray(10) { 200 })
        // A reading with monitoring off returns false and clears the ten counted readings, so the
        // next ten only rebuild the count and the one after them warns.
        assertFalse(evaluator.evaluate(200, on, monitoring = false))
        assertTrue(fires(evaluator, on, *IntArray(10) { 200 }).none { it })
        assertTrue(evaluator.evaluate(200, on, monitoring = true))
    }
}
