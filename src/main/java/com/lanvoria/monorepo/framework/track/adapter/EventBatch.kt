/*
 * One upload batch: its events, flush reason, compression flag and attempt number, which defaults
 * to 0.
 */
package com.lanvoria.monorepo.framework.track.adapter

import com.lanvoria.monorepo.framework.track.contract.FlushReason
import com.lanvoria.monorepo.framework.track.contract.TrackedEvent

data class EventBatch(
    val events: List<TrackedEvent>,
    val reason: FlushReason,
    val compressed: Boolean,
    val attempt: Int = 0,
)
