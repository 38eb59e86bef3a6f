/*
 * Maps an event and queue state to one flush reason, or null when no flush is needed.
 */
package com.lanvoria.monorepo.framework.track.runtime

import com.lanvoria.monorepo.framework.track.contract.FlushReason
import com.lanvoria.monorepo.framework.track.contract.TrackConfiguration

class TrackFlushDecider(private val configuration: TrackConfiguration) {
    fun decide(eventNo: Int, queueSize: Int, dueByTime: Boolean): FlushReason? {
        // The checks run in priority order, so event 2001 gets PAGE_LEAVE even when the queue has
        // reached flushThreshold.
        if (eventNo in setOf(1201, 7002, 7201)) {
            return FlushReason.IMMEDIATE_ERROR
        }
        if (eventNo == 2001) {
            return FlushReason.PAGE_LEAVE
        }
        if (queueSize >= configuration.eventStoreConfig.flushThreshold) {
            return FlushReason.QUEUE_THRESHOLD
        }
        if (dueByTime) {
            return FlushReason.TIMER
        }
        return null
    }
}
