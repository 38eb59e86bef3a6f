/*
 * Suspends before a retry; implementations pick the wait from the attempt number.
 */
package com.evvevik.resourcesdk.internal.download

internal interface ResourceRetryDelayer {
    suspend fun waitBeforeRetry(attempt: Int)
}
