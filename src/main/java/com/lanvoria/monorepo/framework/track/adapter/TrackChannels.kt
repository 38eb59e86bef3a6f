/*
 * Turns a list of channel identifiers into one transport. An empty list yields the debug transport
 * on its own; otherwise each distinct channel maps to its transport and all of them are passed to
 * compositeTransport.
 */
package com.lanvoria.monorepo.framework.track.adapter

import com.lanvoria.monorepo.framework.track.capability.TrackTransport
import com.lanvoria.monorepo.framework.track.contract.TrackChannel
import com.lanvoria.monorepo.framework.track.sls.SlsTrackTransport

/**
 * 能力方 Adapter：把稳定的渠道标识映射成具体 transport。
 */
object TrackChannels {
    fun create(
        channels: List<TrackChannel>,
        options: TrackChannelOptions = TrackChannelOptions(),
    ): TrackTransport {
        // Duplicates collapse, so [Sls, Sls] builds a single SLS transport, and channels keep
        // their first-appearance order.
        val normalized = channels.distinct()
        if (normalized.isEmpty()) {
            return options.debugTransport ?: DebugTransport()
        }
        return compositeTransport(
            *normalized.map { channel ->
                when (channel) {
                    TrackChannel.Debug -> options.debugTransport ?: DebugTransport()
                    TrackChannel.Sls -> slsTransport(options.sls)
                }
            }.toTypedArray(),
        )
    }

    private fun slsTransport(sls: SlsChannelOptions?): TrackTransport {
        // Requesting the Sls channel without SLS options fails here with IllegalArgumentException
        // while create runs.
        val resolved = sls ?: throw IllegalArgumentException("TrackChannel.Sls requires SlsChannelOptions")
        return SlsTrackTransport(
            slsClient = resolved.client,
            enabled = resolved.enabled,
        )
    }
}
