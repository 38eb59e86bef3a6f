/*
 * Decides whether a send is retried and how long to wait, doubling the base delay on each attempt.
 */
package com.lanvoria.monorepo.framework.track.adapter

import com.lanvoria.monorepo.framework.track.contract.TransportConfig
import com.lanvoria.monorepo.framework.track.contract.TransportResult

class TrackRetryPolicy(
    private val transportConfig: TransportConfig,
) {
    fun shouldRetry(results: List<TransportResult>, attempt: Int): Boolean {
        // Once attempts reach retryMaxCount, no retry happens even if results are retryable.
        if (attempt >= transportConfig.retryMaxCount) {
            return false
        }
        return results.any { it.retryable && !it.success }
    }

    fun nextDelayMillis(attempt: Int): Long {
        val shift = attempt.coerceAtLeast(0)
        // With a base of 500 ms, attempt 0 waits 500 and attempt 3 waits 4000; negative attempts
        // count as 0.
        return transportConfig.retryBaseDelayMillis * (1L shl shift)
    }
}
