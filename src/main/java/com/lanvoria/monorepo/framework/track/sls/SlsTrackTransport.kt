/*
 * Implements TrackTransport by mapping each event in a batch with SlsLogMapper and handing all the
 * records to SlsClient in one send call. The client's result becomes a single TransportResult
 * named "sls". When the transport is disabled, it reports success without mapping or sending
 * anything. Every path returns a list with exactly one element.
 */
package com.lanvoria.monorepo.framework.track.sls

import android.util.Log
import com.lanvoria.appcore.foundation.sls.contract.SlsClient
import com.lanvoria.monorepo.framework.track.adapter.EventBatch
import com.lanvoria.monorepo.framework.track.capability.TrackTransport
import com.lanvoria.monorepo.framework.track.contract.TransportResult

/**
 * SLS transport adapter for the framework track pipeline.
 *
 * Maps tracked events to SLS records and delegates delivery to [SlsClient].
 */
internal class SlsTrackTransport(
    private val slsClient: SlsClient,
    private val enabled: Boolean = true,
) : TrackTransport {
    override fun send(batch: EventBatch): List<TransportResult> {
        // When disabled, the result is success with retryable false and the message "sls
        // disabled", so the batch is never passed to the client.
        if (!enabled) {
            return listOf(TransportResult(name = NAME, success = true, retryable = false, message = "sls disabled"))
        }

        // One record per event, in batch order, sent as a single call rather than once per event.
        val records = batch.events.map { SlsLogMapper.map(it) }
        val result = slsClient.send(records)
        return if (result.success) {
            // The log lists distinct event numbers, so a batch numbered 5, 5, 7 logs "5,7" but
            // count=3.
            Log.d(
                TAG,
                "[SLS] accepted batch reason=${batch.reason.name} count=${batch.events.size} eventNos=${batch.events.map { it.eventNo }.distinct().joinToString(",")}",
            )
            listOf(
                TransportResult(
                    name = NAME,
                    success = true,
                    retryable = false,
                    message = result.message ?: "accepted=${result.acceptedCount}",
                ),
            )
        } else {
            // On failure, the retryable flag comes straight from the client, and the message falls
            // back to the error code's name, or to an empty string when both are null.
            listOf(
                TransportResult(
                    name = NAME,
                    success = false,
                    retryable = result.retryable,
                    message = result.message ?: result.errorCode?.name.orEmpty(),
                ),
            )
        }
    }

    /**
     * Holds the transport name used in every result and the log tag.
     */
    private companion object {
        const val NAME = "sls"
        const val TAG = "FrameworkTrackSls"
    }
}
