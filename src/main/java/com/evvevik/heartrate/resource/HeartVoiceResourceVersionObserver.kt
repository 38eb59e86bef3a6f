/*
 * Listens for server voice-version hints and, while a user id and token are present, records each
 * version and forwards it for a manifest sync on a background scope. start registers the listener
 * once through the bridge. close unregisters it and cancels the scope, so later hints launch no
 * work.
 */
package com.evvevik.heartrate.resource

import com.evvevik.common.utils.PreferenceManager
import com.evvevik.resourcesdk.api.ResourceModuleApi
import com.evvevik.resourcesdk.api.ResourceVersionHintListener
import com.evvevik.resourcesdk.api.model.ResourceNamespace
import com.evvevik.resourcesdk.api.model.ResourceSyncOutcome
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class HeartVoiceResourceVersionObserver(
    private val versionTracker: HeartVoiceResourceVersionTracker,
    private val reportServerVersion: suspend (Long) -> Unit,
    private val scope: CoroutineScope,
    private val canSync: () -> Boolean
) : AutoCloseable {

    /**
     * Every outcome is logged and passed to prefetch; a local status snapshot is logged only when
     * the sync completed.
     */
    constructor(
        versionTracker: HeartVoiceResourceVersionTracker,
        resourceApi: ResourceModuleApi
    ) : this(
        versionTracker = versionTracker,
        reportServerVersion = { version ->
            val namespace = ResourceNamespace("ai_heart_voice")
            val outcome = resourceApi.reportServerVersion(namespace, version)
            HeartVoiceResourceVersionLogLimiter.logSyncOutcome(version, outcome)
            HeartVoiceResourcePrefetch.prefetchAfterVersionHint(outcome)
            if (outcome is ResourceSyncOutcome.Completed) {
                HeartVoiceResourceLocalStatus.logSnapshot("清单同步后")
            }
        },
        scope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
        // Sync only while a user id and token are present
        canSync = {
            val prefs = PreferenceManager.getInstance().userPreferences
            !prefs?.userId.isNullOrBlank() && !prefs?.userToken.isNullOrBlank()
        }
    )

    private val started = AtomicBoolean(false)

    private val listener = ResourceVersionHintListener { serverVersion ->
        if (!canSync()) return@ResourceVersionHintListener
        scope.launch {
            // Checked again inside the coroutine because the login state can change before the
            // launched work runs.
            if (!canSync()) return@launch
            HeartVoiceResourceVersionLogLimiter.logVersionHeader(serverVersion)
            // The tracker is updated before the sync call, so it holds the version even if
            // reporting throws.
            versionTracker.report(serverVersion)
            reportServerVersion(serverVersion)
        }
    }

    fun start() {
        // compareAndSet makes repeated start calls register the listener only once.
        if (started.compareAndSet(false, true)) {
            HeartVoiceResourceVersionBridge.register(listener)
        }
    }

    override fun close() {
        if (started.compareAndSet(true, false)) {
            HeartVoiceResourceVersionBridge.unregister()
        }
        // Runs on every close, even without a prior start, and also cancels a scope supplied by
        // the caller.
        scope.cancel()
    }
}

/**
 * Builds the log text for an outcome; the limiter uses it both in its dedupe key and in the
 * message.
 */
internal fun describeSyncOutcome(outcome: ResourceSyncOutcome): String = when (outcome) {
    is ResourceSyncOutcome.Completed -> "清单已更新到版本 ${outcome.manifestVersion}"
    is ResourceSyncOutcome.UpToDate -> "清单已是最新（版本 ${outcome.manifestVersion}）"
    is ResourceSyncOutcome.Failed -> "同步失败：${outcome.failure.message}"
}
