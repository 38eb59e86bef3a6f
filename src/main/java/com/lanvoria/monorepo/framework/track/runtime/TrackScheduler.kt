/*
 * Decides when a periodic flush is due by comparing the time since the last recorded flush with
 * the configured flush interval; callers check isFlushDue and then call markFlushed with the flush
 * time.
 */
package com.lanvoria.monorepo.framework.track.runtime

import com.lanvoria.monorepo.framework.track.contract.TrackConfiguration

class TrackScheduler(
    private val configuration: TrackConfiguration,
) {
    /**
     * Starting at zero, the first check is due once nowMillis reaches the interval: with an
     * interval of 5,000, a time of 4,999 is not due and 5,000 is.
     */
    private var lastFlushAtMillis: Long = 0L

    fun isFlushDue(nowMillis: Long): Boolean {
        return nowMillis - lastFlushAtMillis >= configuration.eventStoreConfig.flushIntervalMillis
    }

    fun markFlushed(nowMillis: Long) {
        lastFlushAtMillis = nowMillis
    }
}
