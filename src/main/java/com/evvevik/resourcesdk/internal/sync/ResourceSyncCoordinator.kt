/*
 * Runs manifest synchronization for registered namespaces, with at most one sync task per
 * namespace at a time. Callers either report a server version or force a sync, and both share the
 * same per-namespace task. Each task loads the stored snapshot and fetches from the registration's
 * manifest source, starting at the current manifest version. It merges each result and writes
 * every state change to the metadata store, the state reporter and the diagnostic sink. A shared
 * lock guards the map of running tasks and the highest server version seen for each namespace.
 */
package com.evvevik.resourcesdk.internal.sync

import com.evvevik.resourcesdk.api.ResourceNamespaceRegistration
import com.evvevik.resourcesdk.api.contract.ResourceDiagnosticEvent
import com.evvevik.resourcesdk.api.contract.ResourceDiagnosticSink
import com.evvevik.resourcesdk.api.contract.ResourceDiagnosticStage
import com.evvevik.resourcesdk.api.model.ResourceErrorCode
import com.evvevik.resourcesdk.api.model.ResourceFailure
import com.evvevik.resourcesdk.api.model.ResourceNamespace
import com.evvevik.resourcesdk.api.model.ResourceSyncState
import com.evvevik.resourcesdk.internal.ResourceNamespaceRegistry
import com.evvevik.resourcesdk.internal.ResourceRegistrationLookup
import com.evvevik.resourcesdk.internal.observe.NoOpResourceSyncStateReporter
import com.evvevik.resourcesdk.internal.observe.ResourceSyncStateReporter
import com.evvevik.resourcesdk.internal.storage.ResourceMetadataStore
import com.evvevik.resourcesdk.internal.storage.ResourceNamespaceSnapshot
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Callers that arrive while a sync is running join the existing task, so the force flag only has
 * an effect when a new task starts.
 */
internal class ResourceSyncCoordinator(
    private val registry: ResourceNamespaceRegistry,
    private val metadataStore: ResourceMetadataStore,
    private val manifestMerger: ResourceManifestMerger = ResourceManifestMerger(),
    private val stateReporter: ResourceSyncStateReporter = NoOpResourceSyncStateReporter,
    private val diagnosticSink: ResourceDiagnosticSink = ResourceDiagnosticSink.NONE,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
) {
    private val lock = Any()
    /**
     * Holds at most one entry per namespace; an entry is removed when its task finishes, or
     * replaced if it is found already completed.
     */
    private val activeTasks = mutableMapOf<ResourceNamespace, Deferred<ResourceSyncOutcome>>()
    /**
     * Entries only grow through maxOf and are never removed, so a later sync keeps aiming at the
     * highest version any caller reported.
     */
    private val highestObservedVersions = mutableMapOf<ResourceNamespace, Long>()

    suspend fun reportServerVersion(
        namespace: ResourceNamespace,
        serverVersion: Long
    ): ResourceSyncOutcome {
        // A negative version is rejected before any registration lookup or store access.
        if (serverVersion < 0) {
            return ResourceSyncOutcome.Failed(
                ResourceFailure(
                    code = ResourceErrorCode.INVALID_ARGUMENT,
                    message = "Server resource version must not be negative."
                )
            )
        }
        val registration = findRegistration(namespace) ?: return unregistered(namespace)
        val snapshot = loadSnapshot(namespace)
        // This early return happens before the version is recorded, so a stale report leaves the
        // sync target unchanged.
        if (serverVersion <= snapshot.manifestVersion) return ResourceSyncOutcome.UpToDate(snapshot)

        synchronized(lock) {
            highestObservedVersions[namespace] =
                maxOf(highestObservedVersions[namespace] ?: 0L, serverVersion)
        }
        // A joined task may have started before this version was recorded and can finish below it;
        // for example, it completes at 7 while this caller needs 9. The loop then starts another
        // task. Only a failure or a high enough version ends it, and a cancelled task ends it by
        // throwing from await.
        while (true) {
            // getOrStartTask always returns a task that has not yet completed (a fresh one or a
            // running one), so each pass waits for real work.
            val outcome = getOrStartTask(namespace, registration, force = false).await()
            if (outcome is ResourceSyncOutcome.Failed ||
                outcome.snapshotVersion() >= serverVersion
            ) {
                return outcome
            }
        }
    }

    suspend fun forceSync(namespace: ResourceNamespace): ResourceSyncOutcome {
        val registration = findRegistration(namespace) ?: return unregistered(namespace)
        return getOrStartTask(namespace, registration, force = true).await()
    }

    private fun getOrStartTask(
        namespace: ResourceNamespace,
        registration: ResourceNamespaceRegistration,
        force: Boolean
    ): Deferred<ResourceSyncOutcome> {
        synchronized(lock) {
            // A completed entry is treated as absent and falls through to the removal below.
            activeTasks[namespace]?.takeIf { !it.isCompleted }?.let { return it }
            activeTasks.remove(namespace)

            val task = CompletableDeferred<ResourceSyncOutcome>()
            activeTasks[namespace] = task
            // launch returns without waiting, so the lock is held only while the task is
            // registered; the coroutine takes the lock again in its finally block.
            scope.launch {
                val outcome = try {
                    synchronize(namespace, registration, force)
                } catch (error: CancellationException) {
                    // Cancelling the deferred makes awaiting callers throw instead of waiting
                    // forever.
                    task.cancel(error)
                    throw error
                } catch (error: Throwable) {
                    ResourceSyncOutcome.Failed(
                        ResourceFailure(
                            code = ResourceErrorCode.MANIFEST_SYNC_FAILED,
                            message = "Resource synchronization failed.",
                            retryable = true,
                            cause = error
                        )
                    )
                } finally {
                    synchronized(lock) {
                        // The identity check keeps a finishing task from removing a newer task
                        // registered for the same namespace.
                        if (activeTasks[namespace] === task) activeTasks.remove(namespace)
                    }
                }
                // The entry is removed before completion, so a caller that wakes on this result
                // and loops starts a new task rather than getting this finished one back.
                task.complete(outcome)
            }
            return task
        }
    }

    private suspend fun synchronize(
        namespace: ResourceNamespace,
        registration: ResourceNamespaceRegistration,
        initialForce: Boolean
    ): ResourceSyncOutcome {
        var snapshot = loadSnapshot(namespace)
        metadataStore.save(snapshot.copy(syncState = ResourceSyncState.SYNCING))
        stateReporter.onSyncStateChanged(namespace, ResourceSyncState.SYNCING)

        var force = initialForce
        // For example, maxRetries = 2 gives 3 passes, indexed 0 to 2. A pass ending in a failed
        // fetch, or in a version still below the target, uses one of them.
        val attempts = registration.policy.maxRetries + 1
        repeat(attempts) { index ->
            val targetVersion = synchronized(lock) {
                // With no reported version, the target is the local version, so a forced first
                // pass is the only way to fetch.
                highestObservedVersions[namespace] ?: snapshot.manifestVersion
            }
            // This exit is taken only when no fetch is forced and the local manifest already meets
            // the highest reported version.
            if (!force && snapshot.manifestVersion >= targetVersion) {
                val completed = snapshot.copy(syncState = ResourceSyncState.IDLE)
                metadataStore.save(completed)
                stateReporter.onManifestChanged(completed)
                diagnosticSink.record(
                    ResourceDiagnosticEvent(
                        stage = ResourceDiagnosticStage.SYNC,
                        namespace = namespace,
                        message = "Manifest is up to date."
                    )
                )
                return ResourceSyncOutcome.Completed(completed)
            }

            // Only a failing fetch counts as a retry; the last failure ends the sync.
            val result = try {
                // Fetching from the current manifest version lets a multi-page result continue
                // where the previous page left off.
                registration.manifestSource.sync(snapshot.manifestVersion)
            } catch (error: CancellationException) {
                // Cancellation is rethrown so that it is never counted as a failed fetch.
                throw error
            } catch (error: Throwable) {
                // Before the last pass, a failed fetch leaves the snapshot and stored state as
                // they were and moves on to the next pass.
                if (index == attempts - 1) {
                    metadataStore.save(snapshot.copy(syncState = ResourceSyncState.FAILED))
                    stateReporter.onSyncStateChanged(namespace, ResourceSyncState.FAILED)
                    diagnosticSink.record(
                        ResourceDiagnosticEvent(
                            stage = ResourceDiagnosticStage.SYNC,
                            namespace = namespace,
                            errorCode = ResourceErrorCode.MANIFEST_SYNC_FAILED,
                            message = "Manifest synchronization failed."
                        )
                    )
                    return ResourceSyncOutcome.Failed(
                        ResourceFailure(
                            code = ResourceErrorCode.MANIFEST_SYNC_FAILED,
                            message = "Resource manifest synchronization failed.",
                            retryable = true,
                            cause = error
                        )
                    )
                }
                return@repeat
            }
            // A rejected merge ends the sync at once, whatever passes remain.
            when (val merge = manifestMerger.merge(snapshot, result)) {
                is ResourceManifestMergeResult.Merged -> snapshot = merge.snapshot
                is ResourceManifestMergeResult.Rejected -> {
                    metadataStore.save(snapshot.copy(syncState = ResourceSyncState.FAILED))
                    stateReporter.onSyncStateChanged(namespace, ResourceSyncState.FAILED)
                    diagnosticSink.record(
                        ResourceDiagnosticEvent(
                            stage = ResourceDiagnosticStage.SYNC,
                            namespace = namespace,
                            errorCode = merge.failure.code,
                            message = merge.failure.message
                        )
                    )
                    return ResourceSyncOutcome.Failed(merge.failure)
                }
            }
            // When the source reports more data, the next pass skips the up-to-date check and
            // fetches again.
            force = result.hasMore
            // The target is read again because reportServerVersion may have raised it during the
            // fetch.
            val latest = synchronized(lock) {
                highestObservedVersions[namespace] ?: snapshot.manifestVersion
            }
            // For example, local 5 and target 9: a page reaching 7 with hasMore false is stored as
            // VERSION_MISMATCH, and the next pass fetches from 7.
            if (!result.hasMore && snapshot.manifestVersion >= latest) {
                val completed = snapshot.copy(syncState = ResourceSyncState.IDLE)
                metadataStore.save(completed)
                stateReporter.onManifestChanged(completed)
                diagnosticSink.record(
                    ResourceDiagnosticEvent(
                        stage = ResourceDiagnosticStage.SYNC,
                        namespace = namespace,
                        message = "Manifest synchronization completed."
                    )
                )
                return ResourceSyncOutcome.Completed(completed)
            }
            metadataStore.save(snapshot.copy(syncState = ResourceSyncState.VERSION_MISMATCH))
            stateReporter.onSyncStateChanged(namespace, ResourceSyncState.VERSION_MISMATCH)
        }

        // This point is reached only when every pass ended in a failed fetch before the last one,
        // or in a version short of the target.
        val mismatch = snapshot.copy(syncState = ResourceSyncState.VERSION_MISMATCH)
        metadataStore.save(mismatch)
        stateReporter.onManifestChanged(mismatch)
        diagnosticSink.record(
            ResourceDiagnosticEvent(
                stage = ResourceDiagnosticStage.SYNC,
                namespace = namespace,
                errorCode = ResourceErrorCode.MANIFEST_SYNC_FAILED,
                message = "Manifest version did not catch up."
            )
        )
        return ResourceSyncOutcome.Failed(
            ResourceFailure(
                code = ResourceErrorCode.MANIFEST_SYNC_FAILED,
                message = "Resource manifest did not catch up within the configured attempt limit.",
                retryable = true
            )
        )
    }

    /**
     * A namespace with no stored metadata starts at version 0 in IDLE with an empty list.
     */
    private fun loadSnapshot(namespace: ResourceNamespace): ResourceNamespaceSnapshot =
        metadataStore.load(namespace)
            ?: ResourceNamespaceSnapshot(namespace, 0L, ResourceSyncState.IDLE, emptyList())

    private fun findRegistration(
        namespace: ResourceNamespace
    ): ResourceNamespaceRegistration? = when (val lookup = registry.find(namespace)) {
        is ResourceRegistrationLookup.Found -> lookup.registration
        is ResourceRegistrationLookup.NotFound -> null
    }

    private fun unregistered(namespace: ResourceNamespace): ResourceSyncOutcome.Failed =
        ResourceSyncOutcome.Failed(
            ResourceFailure(
                code = ResourceErrorCode.NAMESPACE_NOT_REGISTERED,
                message = "Resource namespace '${namespace.value}' is not registered."
            )
        )

    /**
     * Failed maps to -1, below any accepted server version, but reportServerVersion checks for
     * Failed first anyway.
     */
    private fun ResourceSyncOutcome.snapshotVersion(): Long = when (this) {
        is ResourceSyncOutcome.Completed -> snapshot.manifestVersion
        is ResourceSyncOutcome.UpToDate -> snapshot.manifestVersion
        is ResourceSyncOutcome.Failed -> -1L
    }
}
