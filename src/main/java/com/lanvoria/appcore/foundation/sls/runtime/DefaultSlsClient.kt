/*
 * Sends batches of log records through one cached producer, which is rebuilt whenever the current
 * credential's cache key changes. A send first checks the closed flag, the enabled switch, whether
 * a credential is available and a creation cooldown. Then, under one lock, it selects the producer
 * and adds the records one by one. Authorization failures, whether they come from records or from
 * the producer's own callback, invalidate the credential and refresh it asynchronously, and the
 * refreshed credential is pushed into the live producer. Closing happens once and releases the
 * producer before it closes the credential provider.
 */
package com.lanvoria.appcore.foundation.sls.runtime

import com.lanvoria.appcore.foundation.sls.capability.SlsClock
import com.lanvoria.appcore.foundation.sls.capability.SlsLogLevel
import com.lanvoria.appcore.foundation.sls.capability.SlsLogger
import com.lanvoria.appcore.foundation.sls.capability.SlsProducer
import com.lanvoria.appcore.foundation.sls.capability.SlsProducerFactory
import com.lanvoria.appcore.foundation.sls.contract.SlsClient
import com.lanvoria.appcore.foundation.sls.contract.SlsConfiguration
import com.lanvoria.appcore.foundation.sls.contract.SlsCredential
import com.lanvoria.appcore.foundation.sls.contract.SlsErrorCode
import com.lanvoria.appcore.foundation.sls.contract.SlsRecord
import com.lanvoria.appcore.foundation.sls.contract.SlsSendResult

import java.util.concurrent.atomic.AtomicBoolean

internal class DefaultSlsClient(
    private val configuration: SlsConfiguration,
    private val credentialProvider: SlsCredentialProvider,
    private val producerFactory: SlsProducerFactory,
    private val clock: SlsClock,
    private val logger: SlsLogger,
) : SlsClient {
    /**
     * Set once by close, and read both outside the lock for the fast rejection path and again
     * inside it.
     */
    private val closed = AtomicBoolean(false)
    /**
     * Guards producer and producerCredentialKey, including the updates made by the refresh
     * callback.
     */
    private val lock = Any()
    private var producer: SlsProducer? = null
    private var producerCredentialKey: String? = null
    /**
     * Time of the last failed producer creation; send will not try again until
     * producerCreateRetryIntervalMillis has passed since then.
     */
    private var lastProducerCreateFailureAtMillis: Long = 0L

    override fun send(records: List<SlsRecord>): SlsSendResult {
        if (closed.get()) {
            return failure(SlsErrorCode.CLOSED, retryable = false, "sls client closed")
        }
        // Disabled or empty input counts as success with zero accepted, and it never touches the
        // credential provider or the producer.
        if (!configuration.enabled || records.isEmpty()) {
            return SlsSendResult(
                success = true,
                acceptedCount = 0,
                message = if (!configuration.enabled) "sls disabled" else null,
            )
        }

        // A missing credential is reported as retryable, so callers can resend later.
        val credential = credentialProvider.current()
            ?: return failure(SlsErrorCode.CREDENTIAL_UNAVAILABLE, retryable = true, "sls credential pending")
        // Cooldown example: with an interval of 5000, a last failure at 10000 and a call at 12000,
        // the gap is 2000 < 5000, so the call fails fast without taking the lock.
        if (clock.nowMillis() - lastProducerCreateFailureAtMillis < configuration.producerCreateRetryIntervalMillis) {
            return failure(SlsErrorCode.PRODUCER_UNAVAILABLE, retryable = true, "sls producer create cooling down")
        }

        return synchronized(lock) {
            // Checked again under the lock because close may have finished between the first check
            // and acquiring the lock.
            if (closed.get()) {
                return@synchronized failure(SlsErrorCode.CLOSED, retryable = false, "sls client closed")
            }
            // Any exception from producerFor becomes a retryable failure and starts the cooldown.
            val selectedProducer = runCatching { producerFor(credential) }
                .onFailure { error ->
                    lastProducerCreateFailureAtMillis = clock.nowMillis()
                    logger.log(SlsLogLevel.WARNING, "SLS producer creation failed", error)
                }
                .getOrNull()
                ?: return@synchronized failure(SlsErrorCode.PRODUCER_UNAVAILABLE, retryable = true, "sls producer unavailable")

            var acceptedCount = 0
            var retryable = false
            var authFailure = false
            // Each record is added on its own, and a failure only sets flags without stopping the
            // loop, so the later records are still tried.
            records.forEach { record ->
                val result = selectedProducer.add(record)
                if (result.success) {
                    acceptedCount += 1
                } else {
                    retryable = retryable || result.retryable
                    authFailure = authFailure || result.authorizationFailure
                }
            }
            // A send triggers at most one refresh, even when several records failed authorization.
            if (authFailure) refreshCredential()
            // Only a fully accepted batch succeeds. For example, 5 records with 3 accepted gives
            // success false, RECORD_REJECTED and message rejected=2, and the result is retryable
            // if any failed record was retryable.
            if (acceptedCount == records.size) {
                SlsSendResult(success = true, acceptedCount = acceptedCount, message = "accepted=$acceptedCount")
            } else {
                SlsSendResult(
                    success = false,
                    acceptedCount = acceptedCount,
                    errorCode = SlsErrorCode.RECORD_REJECTED,
                    retryable = retryable,
                    message = "rejected=${records.size - acceptedCount}",
                )
            }
        }
    }

    /**
     * Returns the cached producer when its key matches the credential's key; otherwise it closes
     * that producer and creates a new one. The fields are cleared before create, so a factory that
     * throws leaves no stale producer behind. It is only called inside the lock in send.
     */
    private fun producerFor(credential: SlsCredential): SlsProducer {
        val key = credential.cacheKey()
        val existing = producer
        if (existing != null && producerCredentialKey == key) return existing
        producer?.close()
        producer = null
        producerCredentialKey = null
        // The factory receives refreshCredential as a callback, so the producer itself can start
        // the invalidate-and-refresh path.
        val created = producerFactory.create(credential, configuration) { refreshCredential() }
        producer = created
        producerCredentialKey = key
        return created
    }

    /**
     * Drops the cached credential and asks for an asynchronous refresh. A non-null result is
     * applied to the existing producer in place and its key is recorded, so the next send reuses
     * that producer instead of rebuilding it. A null result changes nothing.
     */
    private fun refreshCredential() {
        credentialProvider.invalidate()
        credentialProvider.refreshAsync(true) { credential ->
            if (credential != null) {
                synchronized(lock) {
                    producer?.updateCredential(credential)
                    producerCredentialKey = credential.cacheKey()
                }
            }
        }
    }

    override fun close() {
        // compareAndSet lets the body run only once, and later calls return at once.
        if (!closed.compareAndSet(false, true)) return
        synchronized(lock) {
            producer?.close()
            producer = null
            producerCredentialKey = null
        }
        // The credential provider is closed after the producer, outside the lock.
        credentialProvider.close()
    }

    /**
     * Builds the early-failure result, which always reports zero accepted records.
     */
    private fun failure(code: SlsErrorCode, retryable: Boolean, message: String): SlsSendResult {
        return SlsSendResult(
            success = false,
            acceptedCount = 0,
            errorCode = code,
            retryable = retryable,
            message = message,
        )
    }

    // Identifies the producer configuration a credential maps to; the access key secret is not part of it.
    private fun SlsCredential.cacheKey(): String = listOf(
        endpoint,
        project,
        logstore,
        accessKeyId,
        securityToken,
        batchMaxCount,
        batchMaxBytes,
        batchMaxIntervalMillis,
    ).joinToString("|")
}
