/*
 * One recorded event with its batch's reason, time, transport summary and payload.
 */
package com.evvevik.common.track.debug

import com.lanvoria.monorepo.framework.track.adapter.DebugTransport
import com.lanvoria.monorepo.framework.track.adapter.EventBatch
import com.lanvoria.monorepo.framework.track.capability.TrackTransport
import com.lanvoria.monorepo.framework.track.contract.TransportResult

/**
 * Implements TrackTransport by passing every batch unchanged to its own DebugTransport and
 * returning that transport's results as they are.
 */
class MeritTrackDebugTransport : TrackTransport {
    private val delegate = DebugTransport()

    override fun send(batch: EventBatch): List<TransportResult> = delegate.send(batch)
}
