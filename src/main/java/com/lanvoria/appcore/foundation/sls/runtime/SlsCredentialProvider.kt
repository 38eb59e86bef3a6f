/*
 * Keeps one cached credential, fetched and parsed on a background executor, and gives callers a
 * still-usable credential or null without blocking them. Callers that need the outcome pass a
 * callback to refreshAsync, and all queued callbacks get one shared value when a refresh ends, is
 * throttled or the provider closes. The refreshing flag keeps to one fetch at a time. After close
 * every request answers null at once.
 */
package com.lanvoria.appcore.foundation.sls.runtime

import com.lanvoria.appcore.foundation.sls.capability.SlsClock
import com.lanvoria.appcore.foundation.sls.capability.SlsCredentialFetcher
import com.lanvoria.appcore.foundation.sls.capability.SlsLogLevel
import com.lanvoria.appcore.foundation.sls.capability.SlsLogger
import com.lanvoria.appcore.foundation.sls.contract.SlsCredential
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

internal class SlsCredentialProvider(
    private val fetcher: SlsCredentialFetcher,
    private val enabled: Boolean,
    private val clock: SlsClock,
    private val logger: SlsLogger,
    private val executor: ExecutorService = Executors.newSingleThreadExecutor(),
) : AutoCloseable {
    @Volatile
    private var credential: SlsCredential? = null

    @Volatile
    private var lastRefreshAttemptAtMillis = 0L

    private val refreshing = AtomicBoolean(false)
    private val closed = AtomicBoolean(false)
    private val callbackLock = Any()
    private val callbacks = mutableListOf<(SlsCredential?) -> Unit>()

    /**
     * Returns at once: a missing or expired credential starts a background refresh, and the caller
     * gets null rather than the stale value.
     */
    fun current(): SlsCredential? {
        val nowMillis = clock.nowMillis()
        val existing = credential
        if (existing == null || !existing.isUsable(nowMillis)) {
            refreshAsync()
        }
        return existing?.takeIf { it.isUsable(nowMillis) }
    }

    fun invalidate() {
        credential = null
    }

    fun refreshAsync(
        force: Boolean = false,
        callback: ((SlsCredential?) -> Unit)? = null,
    ) {
        if (!enabled || closed.get()) {
            callback?.invoke(null)
            return
        }

        if (force) {
            credential = null
        }
        // Queuing before the in-flight check means a caller who arrives during a running fetch
        // still gets that fetch's result.
        if (callback != null) {
            synchronized(callbackLock) {
                callbacks += callback
            }
        }
        if (refreshing.get()) {
            return
        }

        // Example: a last attempt at 10_000 and now at 25_000 gives 15_000 < 30_000, so the call
        // is throttled; at 40_000 it proceeds.
        val nowMillis = clock.nowMillis()
        // Throttle non-forced refreshes; pending callbacks get no credential meanwhile.
        if (!force && nowMillis - lastRefreshAttemptAtMillis < REFRESH_RETRY_INTERVAL_MILLIS) {
            drainCallbacks(null)
            return
        }
        // The earlier get() is only a fast path; this swap lets a single caller win when two race
        // past it.
        if (!refreshing.compareAndSet(false, true)) {
            return
        }
        lastRefreshAttemptAtMillis = nowMillis

        executor.execute {
            var refreshedCredential: SlsCredential? = null
            try {
                val json = fetcher.fetch().orEmpty()
                val parsed = runCatching {
                    SlsCredentialParser.parse(json, clock.nowMillis())
                }.getOrNull()
                // Returning here still runs finally, so the waiting callbacks receive null rather
                // than a credential fetched after close.
                if (closed.get()) return@execute
                refreshedCredential = parsed
                if (parsed == null) {
                    logger.log(
                        SlsLogLevel.WARNING,
                        "SLS credential refresh rejected: ${SlsCredentialParser.redacted(json)}",
                        null,
                    )
                    return@execute
                }
                credential = parsed
                logger.log(SlsLogLevel.DEBUG, "SLS credential refresh succeeded", null)
            } catch (throwable: Exception) {
                logger.log(SlsLogLevel.WARNING, "SLS credential refresh failed", throwable)
            } finally {
                refreshing.set(false)
                drainCallbacks(refreshedCredential)
            }
        }
    }

    /**
     * Copies and clears the queue under the lock but calls the callbacks outside it, and swallows
     * any exception they throw.
     */
    private fun drainCallbacks(value: SlsCredential?) {
        val ready = synchronized(callbackLock) {
            callbacks.toList().also { callbacks.clear() }
        }
        ready.forEach { callback ->
            kotlin.runCatching { callback(value) }
        }
    }

    override fun close() {
        // Only the first close does the work; shutdownNow also tries to interrupt a fetch in
        // progress.
        if (!closed.compareAndSet(false, true)) return
        credential = null
        drainCallbacks(null)
        executor.shutdownNow()
    }

    private companion object {
        const val REFRESH_RETRY_INTERVAL_MILLIS = 30_000L
    }
}
