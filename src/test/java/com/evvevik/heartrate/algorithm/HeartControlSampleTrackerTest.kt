/*
 * Checks the per-source sample tracker. Packet ids come from one counter shared by all sources. A
 * zero rate drops that source's sample, and clear() empties the samples and restarts the counter.
 */
package com.evvevik.heartrate.algorithm

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class HeartControlSampleTrackerTest {

    @Test
    fun packetIdsRiseAcrossSourcesAndAStaleRateRemovesTheSample() {
        val tracker = HeartControlSampleTracker()
        tracker.record("band", 120, 1_000L)
        tracker.record("watch", 118, 1_500L)
        tracker.record("band", 121, 2_000L)

        val band = tracker.sample("band")!!
        // The band's second record is the third record overall, so it gets id 3; the watch took id
        // 2.
        assertEquals(3L, band.packetId)
        assertEquals(2_000L, band.receivedAtMillis)
        assertEquals(2L, tracker.sample("watch")!!.packetId)

        tracker.record("watch", 0, 2_500L)
        assertNull(tracker.sample("watch"))

        tracker.clear()
        assertNull(tracker.sample("band"))
        tracker.record("band", 100, 3_000L)
        assertEquals(1L, tracker.sample("band")!!.packetId)
    }
}
