package com.evvevik.heartrate.algorithm.dispose.pid

/**
 * Splits a control decision and its observability side effect.
 *
 * A recorder failure is handed to [onFailure] and the output is still returned,
 * so an observer failure does not turn a control decision into a failure.
 */
@PublishedApi
internal object HeartControlTelemetryBoundary {
    inline fun <T : Any> record(
        input: Any,
        output: T,
        recorder: (Any, Any) -> Unit,
        onFailure: (Exception) -> Unit,
    ): T {
        // Only Exception is caught, so Errors still propagate; otherwise output comes back
        // unchanged.
        try {
            recorder(input, output)
        } catch (throwable: Exception) {
            onFailure(throwable)
        }
        return output
    }
}
