/*
 * Pairs an event with its retry count, which starts at 0.
 */
package com.lanvoria.monorepo.framework.track.adapter

import com.lanvoria.monorepo.framework.track.contract.TrackedEvent

data class EventEnvelope(
    val event: TrackedEvent,
    val retryCount: Int = 0,
)
