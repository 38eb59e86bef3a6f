/*
 * Keeps only the latest sample per source and numbers each one from a single rising counter shared
 * by all sources. A rate of zero or less removes that source instead of recording it. Every method
 * is synchronized on the tracker, and clear restarts numbering so the next packetId is 1.
 */
package com.evvevik.heartrate.algorithm

internal class HeartControlSampleTracker {
    private var sequence = 0L
    private val samples = linkedMapOf<String, HeartControlSample>()

    @Synchronized
    fun record(source: String, rate: Int, nowMillis: Long) {
        if (rate <= 0) {
            samples.remove(source)
            return
        }
        samples[source] = HeartControlSample(
            packetId = ++sequence,
            receivedAtMillis = nowMillis,
            source = source
        )
    }

    @Synchronized
    fun sample(source: String): HeartControlSample? = samples[source]

    @Synchronized
    fun clear() {
        samples.clear()
        sequence = 0L
    }
}
