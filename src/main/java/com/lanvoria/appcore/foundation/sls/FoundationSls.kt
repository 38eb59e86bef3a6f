package com.lanvoria.appcore.foundation.sls

import android.app.Application

import com.lanvoria.appcore.foundation.sls.capability.SlsCredentialFetcher
import com.lanvoria.appcore.foundation.sls.capability.SlsLogger
import com.lanvoria.appcore.foundation.sls.contract.SlsClient
import com.lanvoria.appcore.foundation.sls.contract.SlsConfiguration
import com.lanvoria.appcore.foundation.sls.contract.SlsErrorCode
import com.lanvoria.appcore.foundation.sls.contract.SlsRecord
import com.lanvoria.appcore.foundation.sls.contract.SlsSendResult

object FoundationSls : SlsClient {
    /**
     * Volatile so isInitialized, send and flush can read the runtime without the lock and still
     * see the value set by the synchronized initialize and close.
     */
    @Volatile
    private var runtime: QueuedSlsRuntime? = null

    /** Initializes the process level SLS manager. Reinitialization is ignored. */
    @Synchronized
    fun initialize(
        application: Application,
        configuration: SlsConfiguration,
        credentialFetcher: SlsCredentialFetcher,
        logger: SlsLogger? = null,
    ) {
        if (runtime != null) return
        // The logger is passed only when given; otherwise the default parameter of
        // SlsClients.create (the Android logger) applies.
        val client = logger?.let { SlsClients.create(application, configuration, credentialFetcher, it) }
            ?: SlsClients.create(application, configuration, credentialFetcher)
        runtime = QueuedSlsRuntime(client, configuration)
    }

    /** Returns whether initialize(...) has created the process level manager. */
    val isInitialized: Boolean get() = runtime != null

    /** Enqueues the fields of one SLS log record. The entry is not uploaded synchronously. */
    fun log(fields: Map<String, String>, topic: String? = null, source: String? = null): Boolean =
        send(listOf(SlsRecord(fields = fields, topic = topic, source = source))).success

    /**
     * Before initialize or after close, nothing is accepted and the result is NOT_INITIALIZED and
     * not retryable.
     */
    override fun send(records: List<SlsRecord>): SlsSendResult =
        runtime?.send(records)
            ?: SlsSendResult(false, 0, SlsErrorCode.NOT_INITIALIZED, false, "FoundationSls is not initialized")

    /** Triggers a drain of the pending queue; returns null when not initialized. */
    fun flush() = runtime?.flush()

    /**
     * Clearing runtime lets a later initialize build a fresh runtime.
     */
    @Synchronized
    override fun close() {
        runtime?.close()
        runtime = null
    }
}
