/*
 * Waits before each retry for a delay that starts at the initial value and doubles with each
 * attempt, up to the maximum. The constructor rejects a negative start or a cap below it.
 */
package com.evvevik.resourcesdk.internal.download

internal class ExponentialResourceRetryDelayer(
    private val initialDelayMillis: Long = 500L,
    private val maxDelayMillis: Long = 8_000L
) : ResourceRetryDelayer {
    init {
        require(initialDelayMillis >= 0L) {
            "Initial retry delay must not be negative."
        }
        require(maxDelayMillis >= initialDelayMillis) {
            "Maximum retry delay must not be less than initial delay."
        }
    }

    override suspend fun waitBeforeRetry(attempt: Int) {
        require(attempt > 0) {
            "Retry attempt must be positive."
        }
        var delay = initialDelayMillis
        // Attempt 4 with the defaults doubles three times, 500, 1000, 2000, 4000 ms, and attempt 6
        // reaches the 8000 ms cap.
        repeat(attempt - 1) {
            delay = (delay * 2L).coerceAtMost(maxDelayMillis)
        }
        if (delay > 0L) {
            kotlinx.coroutines.delay(delay)
        }
    }
}
