/*
 * Keeps one live configuration runtime per config center type, backed by a locally cached
 * snapshot, and syncs it from the network in the background. init loads the cached snapshot,
 * builds a runtime and swaps it in under the lock, then may start a refresh. The read methods,
 * subscribe and the sync loop all reach that runtime through runtimeFor, which hides any runtime
 * built for an environment other than the current one. The sync loop runs on an IO coroutine and
 * carries the generation token of the runtime that started it, so results from a runtime that init
 * has since replaced are dropped.
 */
package com.evvevik.common.config

import android.content.Context
import com.evvevik.common.AppConstant
import com.evvevik.track.tagClick
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Process-wide singleton reached through instance; the private constructor blocks other instances.
 */
class ConfigSDK private constructor() {
    /**
     * Guards the runtimes map and every read-modify-write of it; the JVM monitor is reentrant, so
     * runtimeFor and updateRuntime can be called while it is already held.
     */
    private val lock = Any()
    /**
     * SupervisorJob keeps a failed sync coroutine for one type from cancelling the jobs of other
     * types.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Entries are immutable ConfigRuntime values that are replaced with copies, never changed in
     * place.
     */
    private val runtimes = mutableMapOf<ConfigCenterType, ConfigRuntime>()

    /**
     * Shared by every config type and read by the sync loop on IO threads without the lock, hence
     * volatile.
     */
    @Volatile
    private var appCode: String = ""

    companion object {
        @JvmField
        val instance = ConfigSDK()
    }

    @JvmOverloads
    fun init(
        context: Context,
        appCode: String,
        appVersion: Int,
        configType: ConfigCenterType = ConfigCenterType.APP
    ) {
        synchronized(lock) {
            val previousEnvironment = currentEnvironment()
            val previousRuntime = runtimes[configType]
            // A repeat call with the same environment and app version returns here, so it neither
            // stores the new appCode nor triggers a refresh.
            if (
                previousRuntime != null &&
                previousRuntime.environment == previousEnvironment &&
                previousRuntime.appVersion == appVersion
            ) {
                return
            }
            // The replacement runtime gets a fresh generation, so the old loop would also stop at
            // its next runtimeFor check; cancelling ends it sooner.
            previousRuntime?.syncJob?.cancel()

            val store = AndroidConfigCenterStore(
                context = context.applicationContext,
                configType = configType,
                environment = previousEnvironment
            )
            val cachedLoadResult = store.load(appVersion)
            // When the load result asks for it, the snapshot is written back before the runtime is
            // built from it.
            if (cachedLoadResult.shouldPersist) {
                store.save(cachedLoadResult.snapshot)
            }
            val runtime = ConfigRuntime(
                appVersion = appVersion,
                environment = previousEnvironment,
                store = store,
                repository = NetworkConfigCenterRepository(configType),
                eventBus = previousRuntime?.eventBus ?: ConfigCenterEventBus(),
                syncTracker = ConfigCenterSyncTracker(),
                snapshot = cachedLoadResult.snapshot,
                snapshotSource = cachedLoadResult.source
            )
            this.appCode = appCode
            runtimes[configType] = runtime
            // Diffs the two snapshots over the union of module codes, treating a missing module as
            // an empty list. Example: old {a:[x], b:[]} and new {a:[x], c:[y]} give keys a, b, c;
            // a matches and b matches as empty, so only c is published.
            previousRuntime?.let { previous ->
                val changedModules = (previous.snapshot.modules.keys + runtime.snapshot.modules.keys)
                    .filter { moduleCode ->
                        previous.snapshot.modules[moduleCode].orEmpty() !=
                            runtime.snapshot.modules[moduleCode].orEmpty()
                    }
                    .toSet()
                // The guard lambda lets the bus skip delivery once this runtime's generation is no
                // longer current.
                runtime.eventBus.publish(changedModules, runtime.snapshot) {
                    runtimeFor(configType, runtime.generation) != null
                }
            }
        }
        // Runs after the lock is released and only on the rebuild path, because the early return
        // above leaves init entirely.
        runtimeFor(configType)?.let { runtime ->
            if (ConfigCenterStartupPolicy.shouldRefreshAfterInit(runtime.snapshot)) {
                forceRefresh(configType)
            }
        }
    }

    /**
     * Copies the type and version pairs under the lock, then re-runs init for each outside the
     * loop over the map; the new environment string makes each call rebuild.
     */
    fun onEnvironmentChanged(context: Context) {
        synchronized(lock) {
            runtimes.map { (configType, runtime) -> configType to runtime.appVersion }
        }.forEach { (configType, appVersion) ->
            init(context, appCode, appVersion, configType)
        }
    }

    /**
     * A change to either the environment name or the base URL makes existing runtimes invisible
     * until init runs again.
     */
    private fun currentEnvironment(): String {
        return "${AppConstant.appEnvironment}|${AppConstant.baseApiUrl}"
    }

    @JvmOverloads
    fun getConfig(
        moduleCode: String,
        configType: ConfigCenterType = ConfigCenterType.APP
    ): List<ConfigItem> {
        // An uninitialised or stale type yields an empty snapshot, so the result is an empty list.
        val snapshot = getSnapshot(configType)
        return ConfigCenterMerge.filterAvailableItems(
            items = snapshot.modules[moduleCode].orEmpty(),
            appVersion = snapshot.appVersion
        )
    }

    @JvmOverloads
    fun getConfigContent(
        moduleCode: String,
        itemCode: String,
        configType: ConfigCenterType = ConfigCenterType.APP
    ): String? {
        // Returns null both when no runtime is current and when no available item has the given
        // code.
        val runtime = runtimeFor(configType) ?: return null
        val item = ConfigCenterMerge.filterAvailableItems(
            items = runtime.snapshot.modules[moduleCode].orEmpty(),
            appVersion = runtime.snapshot.appVersion
        ).firstOrNull { it.itemCode == itemCode }
        // Only an item that exists with an empty string is reported, tagged with where the
        // snapshot came from; a missing item is not reported.
        if (item != null && item.content.isEmpty()) {
            trackContentEmpty(runtime.snapshotSource)
        }
        return item?.content
    }

    @JvmOverloads
    fun getRawConfigItem(
        moduleCode: String,
        itemCode: String,
        configType: ConfigCenterType = ConfigCenterType.APP
    ): ConfigItem? {
        // Unlike getConfig, this applies no availability filter by app version.
        return getSnapshot(configType).modules[moduleCode]
            ?.firstOrNull { it.itemCode == itemCode }
    }

    @JvmOverloads
    fun getAppVersion(configType: ConfigCenterType = ConfigCenterType.APP): Int {
        // Returns 0 when the type was never initialised or its environment no longer matches.
        return runtimeFor(configType)?.appVersion ?: 0
    }

    @JvmOverloads
    fun subscribe(
        configType: ConfigCenterType = ConfigCenterType.APP,
        moduleCode: String,
        observer: ConfigObserver
    ) {
        // Does nothing if no runtime is current for the type.
        synchronized(lock) {
            val runtime = runtimeFor(configType) ?: return
            // The provider re-reads the current runtime under the lock each time it is called, so
            // it sees later snapshots, and it returns null once the runtime is gone.
            runtime.eventBus.subscribe(moduleCode, observer) {
                synchronized(lock) {
                    runtimeFor(configType)?.let { currentRuntime ->
                        ConfigCenterMerge.filterAvailableItems(
                            items = currentRuntime.snapshot.modules[moduleCode].orEmpty(),
                            appVersion = currentRuntime.appVersion
                        )
                    }
                }
            }
        }
    }

    @JvmOverloads
    fun unsubscribe(
        configType: ConfigCenterType = ConfigCenterType.APP,
        moduleCode: String,
        observer: ConfigObserver
    ) {
        // Reads the map directly instead of through runtimeFor, so an observer can still be
        // removed from a runtime left stale by an environment change.
        synchronized(lock) { runtimes[configType] }?.eventBus?.unsubscribe(moduleCode, observer)
    }

    @JvmOverloads
    fun forceRefresh(configType: ConfigCenterType = ConfigCenterType.APP) {
        val runtime = runtimeFor(configType) ?: return
        // The tracker decides whether a refresh is due; a loop is launched only when it agrees.
        if (runtime.syncTracker.requestForceRefresh()) {
            launchSyncLoop(configType)
        }
    }

    @JvmOverloads
    fun onVersionMismatch(
        configType: ConfigCenterType = ConfigCenterType.APP,
        serverVersion: Long
    ) {
        val runtime = runtimeFor(configType) ?: return
        // The tracker compares the version reported by the server with the local snapshot's config
        // version.
        if (runtime.syncTracker.requestSyncForVersion(serverVersion, runtime.snapshot.configVersion)) {
            launchSyncLoop(configType)
        }
    }

    @JvmOverloads
    fun getCurrentVersion(configType: ConfigCenterType = ConfigCenterType.APP): Long {
        return runtimeFor(configType)?.snapshot?.configVersion ?: 0L
    }

    @JvmOverloads
    fun getState(configType: ConfigCenterType = ConfigCenterType.APP): ConfigCenterState {
        return runtimeFor(configType)?.syncTracker?.currentState() ?: ConfigCenterState.IDLE
    }

    /**
     * Allows at most one active sync job per type.
     */
    private fun launchSyncLoop(configType: ConfigCenterType) {
        synchronized(lock) {
            val runtime = runtimes[configType] ?: return
            if (runtime.syncJob?.isActive == true) {
                return
            }
            // If the coroutine finishes at once, its finally block waits on the lock until the
            // copy holding this job is stored, so clearing syncJob cannot be overwritten.
            val job = scope.launch {
                try {
                    // copy keeps the same generation, so the loop stays valid across syncJob
                    // updates.
                    runSyncLoop(configType, runtime.generation)
                } finally {
                    updateRuntime(configType, runtime.generation) { currentRuntime ->
                        currentRuntime.copy(syncJob = null)
                    }
                }
            }
            runtimes[configType] = runtime.copy(syncJob = job)
        }
    }

    /**
     * Makes up to three attempts: return ends the whole loop, while return@repeat moves on to the
     * next attempt.
     */
    private suspend fun runSyncLoop(configType: ConfigCenterType, generation: Any) {
        repeat(3) { index ->
            val runtime = runtimeFor(configType, generation) ?: return
            // Captured so the merge is applied against the same version that was sent in the
            // request.
            val snapshotAtRequest = runtime.snapshot
            val response = try {
                runtime.repository.sync(
                    ConfigCenterSyncRequest(
                        localConfigVersion = snapshotAtRequest.configVersion,
                        appCode = appCode,
                        appVersion = runtime.appVersion
                    )
                )
            } catch (throwable: Throwable) {
                // Rethrowing lets cancelling the job stop the loop instead of counting as a failed
                // attempt.
                if (throwable is CancellationException) {
                    throw throwable
                }
                // If the runtime was replaced during the request, the loop stops without touching
                // any state.
                if (runtimeFor(configType, generation) == null) {
                    return
                }
                runtime.markFailureIfLastAttempt(index, ConfigCenterState.FAILED)
                return@repeat
            }

            if (runtimeFor(configType, generation) == null) {
                return
            }
            if (response.status != 200) {
                trackSyncFailure(response)
                runtime.markFailureIfLastAttempt(index, ConfigCenterState.FAILED)
                return@repeat
            }

            // A null data payload is handled like an empty one.
            val incomingModules = response.data ?: emptyMap()
            if (incomingModules.isEmpty()) {
                // An empty payload means nothing newer is available unless the tracker still
                // expects a higher version, in which case the attempt counts as a mismatch.
                if (!runtime.syncTracker.shouldContinue(snapshotAtRequest.configVersion)) {
                    runtime.syncTracker.finishIdle()
                    return
                }
                runtime.markFailureIfLastAttempt(index, ConfigCenterState.MISMATCH)
                return@repeat
            }

            if (!ConfigCenterMerge.hasValidContent(incomingModules)) {
                runtime.markFailureIfLastAttempt(index, ConfigCenterState.FAILED)
                return@repeat
            }

            val mergeResult = ConfigCenterMerge.merge(
                current = snapshotAtRequest,
                remoteModules = incomingModules,
                appVersion = runtime.appVersion,
                configVersion = response.configVersion
            )
            // If the merged version still falls short of what the tracker expects, the attempt is
            // retried and the final attempt ends in MISMATCH.
            if (runtime.syncTracker.shouldContinue(mergeResult.snapshot.configVersion)) {
                runtime.markFailureIfLastAttempt(index, ConfigCenterState.MISMATCH)
                return@repeat
            }

            // Saving and swapping under the lock keeps a concurrent init from slipping in between;
            // if the save fails, the runtime keeps its old snapshot.
            val snapshotSaved = synchronized(lock) {
                // This return leaves runSyncLoop itself, not just the synchronized block.
                val currentRuntime = runtimeFor(configType, generation) ?: return
                if (!currentRuntime.store.save(mergeResult.snapshot)) {
                    return@synchronized false
                }
                currentRuntime.syncTracker.markSyncProgress(mergeResult.snapshot.configVersion)
                runtimes[configType] = currentRuntime.copy(
                    snapshot = mergeResult.snapshot,
                    snapshotSource = ConfigSnapshotSource.NETWORK
                )
                true
            }
            if (!snapshotSaved) {
                runtime.markFailureIfLastAttempt(index, ConfigCenterState.FAILED)
                return@repeat
            }

            // Publishing happens after the lock is released, with a guard that drops delivery if
            // the generation changes.
            val currentRuntime = runtimeFor(configType, generation) ?: return
            if (mergeResult.changedModules.isNotEmpty()) {
                currentRuntime.eventBus.publish(
                    changedModules = mergeResult.changedModules,
                    snapshot = mergeResult.snapshot
                ) { runtimeFor(configType, generation) != null }
            }
            currentRuntime.syncTracker.finishIdle()
            return
        }

        // Reached only when all three attempts ended with return@repeat.
        runtimeFor(configType, generation)?.syncTracker?.finishFailure(ConfigCenterState.FAILED)
    }

    private fun ConfigRuntime.markFailureIfLastAttempt(
        attemptIndex: Int,
        nextState: ConfigCenterState
    ) {
        // Index 2 is the last index of repeat(3); these two values must change together.
        if (attemptIndex >= 2) {
            syncTracker.finishFailure(nextState)
        }
    }

    /**
     * Reports a non-200 sync response with error code 101 and the server message.
     */
    private fun trackSyncFailure(syncResponse: ConfigSyncResponse) {
        tagClick(
            "btn_config_center_exception",
            "page_config_center",
            hashMapOf(
                "errorcode" to "101",
                "errormessage" to syncResponse.message
            )
        )
    }

    private fun trackContentEmpty(snapshotSource: ConfigSnapshotSource) {
        tagClick(
            "btn_config_center_exception",
            "page_config_center",
            hashMapOf(
                "errorcode" to when (snapshotSource) {
                    // A locally loaded snapshot reports 105 and a network one 104.
                    ConfigSnapshotSource.LOCAL -> "105"
                    ConfigSnapshotSource.NETWORK -> "104"
                },
                "errormessage" to when (snapshotSource) {
                    ConfigSnapshotSource.LOCAL -> "config_issue_l0"
                    ConfigSnapshotSource.NETWORK -> "business_reported_config_issue"
                },
                "configsource" to snapshotSource.trackValue
            )
        )
    }

    private fun getSnapshot(configType: ConfigCenterType): ConfigSnapshot {
        // ConfigSnapshot.empty(0) stands in for the snapshot whenever no runtime is current.
        return runtimeFor(configType)?.snapshot ?: ConfigSnapshot.empty(0)
    }

    // Yields the runtime only while it matches the current environment and, if given, the same generation.
    private fun runtimeFor(
        configType: ConfigCenterType,
        generation: Any? = null
    ): ConfigRuntime? {
        synchronized(lock) {
            val runtime = runtimes[configType] ?: return null
            // The generation is compared by identity; copies share the same token, while every
            // init creates a new one.
            return runtime.takeIf { candidate ->
                candidate.environment == currentEnvironment() &&
                    (generation == null || candidate.generation === generation)
            }
        }
    }

    /**
     * The update is dropped when the runtime is no longer current or belongs to another
     * generation.
     */
    private fun updateRuntime(
        configType: ConfigCenterType,
        generation: Any? = null,
        update: (ConfigRuntime) -> ConfigRuntime
    ) {
        synchronized(lock) {
            val current = runtimeFor(configType, generation) ?: return
            runtimes[configType] = update(current)
        }
    }

    /**
     * The generation default gives each constructed runtime its own identity token, which copy()
     * preserves.
     */
    private data class ConfigRuntime(
        val appVersion: Int,
        val environment: String,
        val generation: Any = Any(),
        val store: ConfigCenterStore,
        val repository: ConfigCenterRepository,
        val eventBus: ConfigCenterEventBus,
        val syncTracker: ConfigCenterSyncTracker,
        val snapshot: ConfigSnapshot,
        val snapshotSource: ConfigSnapshotSource,
        val syncJob: Job? = null
    )
}
