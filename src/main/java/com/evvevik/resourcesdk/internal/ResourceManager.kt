/*
 * Answers prefetch, observation, readiness, resolve and acquire requests for resources grouped by
 * namespace, working from the manifest persisted in the metadata store. Each public path first
 * checks that the namespace is registered, then reads the stored entries. Prefetch and ensureReady
 * go through schedule, which hands the entries that need a file to the download scheduler;
 * ensureReady then awaits those tasks and reports readiness. Resolve and acquire share one chain
 * of checks: id validity, presence, disabled state, a committed local file and file integrity. On
 * success they stamp the entry's last-accessed time.
 */
package com.evvevik.resourcesdk.internal

import com.evvevik.resourcesdk.api.contract.ResourceDiagnosticEvent
import com.evvevik.resourcesdk.api.contract.ResourceDiagnosticSink
import com.evvevik.resourcesdk.api.contract.ResourceDiagnosticStage
import com.evvevik.resourcesdk.api.model.AcquiredResource
import com.evvevik.resourcesdk.api.model.LocalResource
import com.evvevik.resourcesdk.api.model.RemoteResource
import com.evvevik.resourcesdk.api.model.RemoteResourceStatus
import com.evvevik.resourcesdk.api.model.ResourceAcquireResult
import com.evvevik.resourcesdk.api.model.ResourceErrorCode
import com.evvevik.resourcesdk.api.model.ResourceFailure
import com.evvevik.resourcesdk.api.model.ResourceFileState
import com.evvevik.resourcesdk.api.model.ResourceKey
import com.evvevik.resourcesdk.api.model.ResourceNamespace
import com.evvevik.resourcesdk.api.model.ResourceObservation
import com.evvevik.resourcesdk.api.model.ResourcePrefetchResult
import com.evvevik.resourcesdk.api.model.ResourceReadiness
import com.evvevik.resourcesdk.api.model.ResourceReadinessResult
import com.evvevik.resourcesdk.api.model.ResourceReadinessState
import com.evvevik.resourcesdk.api.model.ResourceResolveResult
import com.evvevik.resourcesdk.internal.diagnostic.sanitizedRemoteLocation
import com.evvevik.resourcesdk.internal.download.ResourceDownloadKey
import com.evvevik.resourcesdk.internal.download.ResourceDownloadOutcome
import com.evvevik.resourcesdk.internal.download.ResourceDownloadPriority
import com.evvevik.resourcesdk.internal.download.ResourceDownloadRequest
import com.evvevik.resourcesdk.internal.download.ResourceDownloadScheduler
import com.evvevik.resourcesdk.internal.observe.ResourceObservationCenter
import com.evvevik.resourcesdk.internal.storage.PersistedLocalResource
import com.evvevik.resourcesdk.internal.storage.PersistedResourceEntry
import com.evvevik.resourcesdk.internal.storage.PersistedResourceFailure
import com.evvevik.resourcesdk.internal.storage.ResourceFileIntegrity
import com.evvevik.resourcesdk.internal.storage.ResourceFileIntegrityResult
import com.evvevik.resourcesdk.internal.storage.ResourceMetadataStore
import com.evvevik.resourcesdk.internal.storage.ResourceStorageLayout
import com.evvevik.resourcesdk.internal.storage.ResourceUsageRegistry

import java.io.File

import kotlinx.coroutines.Deferred

/**
 * Stateless apart from its collaborators. Each call re-reads the metadata store, so every answer
 * reflects whatever manifest is persisted at that moment.
 */
internal class ResourceManager(
    private val registry: ResourceNamespaceRegistry,
    private val metadataStore: ResourceMetadataStore,
    private val downloadScheduler: ResourceDownloadScheduler,
    storageLayout: ResourceStorageLayout,
    private val usageRegistry: ResourceUsageRegistry,
    private val observationCenter: ResourceObservationCenter,
    private val diagnosticSink: ResourceDiagnosticSink = ResourceDiagnosticSink.NONE,
    private val clock: () -> Long = { System.currentTimeMillis() },
) {
    // Built from the storage layout and shared by resolve, acquire, requiresDownload and
    // readiness, so all of them judge a local file the same way.
    private val fileIntegrity = ResourceFileIntegrity(storageLayout)

    // A null id set makes schedule take every manifest entry. Whole-namespace prefetches use
    // NORMAL priority.
    fun prefetch(namespace: ResourceNamespace): ResourcePrefetchResult =
        schedule(namespace, resourceIds = null, priority = ResourceDownloadPriority.NORMAL).toPublicResult()

    // Duplicate ids collapse through toSet, and ids absent from the manifest are dropped without
    // error. The Accepted result lists only the ids that were actually enqueued.
    fun prefetch(namespace: ResourceNamespace, resourceIds: Collection<String>): ResourcePrefetchResult =
        schedule(namespace, resourceIds.toSet(), priority = ResourceDownloadPriority.HIGH).toPublicResult()

    // If a manifest is stored, it is pushed to the observation center before the subscription is
    // created. With no stored manifest, nothing is pushed and the observation is still returned.
    fun observe(namespace: ResourceNamespace): ResourceObservation {
        seedObservation(namespace)
        return observationCenter.observe(namespace)
    }

    fun observe(namespace: ResourceNamespace, resourceIds: Collection<String>): ResourceObservation {
        seedObservation(namespace)
        return observationCenter.observe(namespace, resourceIds.toSet())
    }

    fun observe(namespace: ResourceNamespace, resourceId: String): ResourceObservation =
        observe(namespace, listOf(resourceId))

    // Schedules the ids at HIGH priority and suspends until every enqueued task finishes, awaiting
    // them one after another. Deferred.await rethrows if a task completed exceptionally, so such a
    // failure leaves this method. A Rejected scheduling result skips waiting, and the readiness
    // report then carries the failure state.
    suspend fun ensureReady(
        namespace: ResourceNamespace,
        resourceIds: Collection<String>,
    ): ResourceReadinessResult {
        // distinct keeps the first occurrence of each id, so the result lists each id once, in the
        // caller's order.
        val ids = resourceIds.distinct()
        val scheduled = schedule(namespace, ids.toSet(), ResourceDownloadPriority.HIGH)
        if (scheduled is SchedulingResult.Accepted) {
            scheduled.tasks.forEach { task -> task.await() }
        }
        // Re-reads the store after the downloads and verifies files, because the downloads may
        // have changed the persisted entries.
        return readiness(namespace, ids)
    }

    fun readiness(namespace: ResourceNamespace, resourceIds: Collection<String>): ResourceReadinessResult =
        readiness(namespace, resourceIds, verifyFile = true)

    // Same as readiness but skips the file integrity check. An existing local file is judged only
    // on the persisted metadata.
    fun quickReadiness(namespace: ResourceNamespace, resourceIds: Collection<String>): ResourceReadinessResult =
        readiness(namespace, resourceIds, verifyFile = false)

    private fun readiness(
        namespace: ResourceNamespace,
        resourceIds: Collection<String>,
        verifyFile: Boolean,
    ): ResourceReadinessResult {
        val ids = resourceIds.distinct()
        // An unregistered namespace makes every requested id FAILED with the same registration
        // failure, and the metadata store is not consulted.
        registrationFailure(namespace)?.let { failure ->
            return ResourceReadinessResult(
                namespace,
                ids.map { resourceId ->
                    ResourceReadiness(resourceId, ResourceReadinessState.FAILED, failure = failure)
                },
            )
        }
        // Indexed by resource id for lookup. If the manifest repeats an id, associateBy keeps the
        // last entry for it.
        val latestEntries = metadataStore.load(namespace)?.resources.orEmpty()
            .associateBy { entry -> entry.remote.resourceId }
        return ResourceReadinessResult(
            namespace,
            ids.map { resourceId ->
                val key = resourceKeyOrNull(namespace, resourceId)
                // Ids that ResourceKey rejects are reported FAILED with INVALID_ARGUMENT and no
                // key attached, since none could be built.
                if (key == null) {
                    invalidResourceIdReadiness(resourceId)
                } else {
                    readiness(key, latestEntries[resourceId], verifyFile = verifyFile)
                }
            },
        )
    }

    // Returns an empty list if the namespace is unregistered or no manifest is stored. Otherwise
    // it returns the remote descriptions in stored order, disabled ones included.
    fun manifestResources(namespace: ResourceNamespace): List<RemoteResource> {
        if (registrationFailure(namespace) != null) return emptyList()
        return metadataStore.load(namespace)?.resources.orEmpty().map { entry -> entry.remote }
    }

    // Every exit records a RESOLVE diagnostic. The remote description is passed only after an
    // entry is found, so earlier failures carry no version or location.
    fun resolve(namespace: ResourceNamespace, resourceId: String): ResourceResolveResult {
        registrationFailure(namespace)?.let { failure ->
            return ResourceResolveResult.Unavailable(failure).also { result ->
                diagnoseResolve(namespace, resourceId, result)
            }
        }

        val key = resourceKeyOrNull(namespace, resourceId)
        if (key == null) {
            val failure = ResourceFailure(
                code = ResourceErrorCode.INVALID_ARGUMENT,
                message = "Resource id is invalid.",
            )
            return ResourceResolveResult.Unavailable(failure).also { result ->
                diagnoseResolve(namespace, resourceId, result)
            }
        }

        // Takes the first entry with a matching id.
        val entry = metadataStore.load(namespace)?.resources.orEmpty()
            .firstOrNull { resource -> resource.remote.resourceId == resourceId }

        if (entry == null) {
            val failure = unavailable(key, ResourceErrorCode.RESOURCE_NOT_FOUND, "Resource is not registered.")
            return failure.also { result -> diagnoseResolve(namespace, resourceId, result) }
        }
        // A resource counts as disabled if either the remote status or the persisted file state
        // says so.
        if (entry.remote.status == RemoteResourceStatus.DISABLED || entry.state == ResourceFileState.DISABLED) {
            val failure = unavailable(key, ResourceErrorCode.RESOURCE_DISABLED, "Resource is disabled.")
            return failure.also { result -> diagnoseResolve(namespace, resourceId, result, entry.remote) }
        }

        // available is the committed local file. It can be null even while a download for the
        // entry is running.
        val local = entry.available
        if (local == null) {
            val failure = unavailable(
                key,
                ResourceErrorCode.RESOURCE_NOT_FOUND,
                "Resource has no committed local file.",
            )
            return failure.also { result -> diagnoseResolve(namespace, resourceId, result, entry.remote) }
        }
        // Integrity is checked on every resolve. An Invalid result is returned with the failure
        // produced by the integrity check.
        val verification = fileIntegrity.verify(key, local)
        if (verification is ResourceFileIntegrityResult.Invalid) {
            return ResourceResolveResult.Unavailable(verification.failure).also { result ->
                diagnoseResolve(namespace, resourceId, result, entry.remote)
            }
        }

        // The access time is stamped only on a successful resolve. Errors while stamping are
        // swallowed inside updateLastAccessed.
        updateLastAccessed(namespace, resourceId)
        return ResourceResolveResult.Resolved(
            localResource(key, entry, local),
        ).also { result -> diagnoseResolve(namespace, resourceId, result, entry.remote) }
    }

    // Runs the same checks as resolve but records no diagnostics. On success it returns a lease
    // from the usage registry together with the local description.
    fun acquire(namespace: ResourceNamespace, resourceId: String): ResourceAcquireResult {
        registrationFailure(namespace)?.let { failure ->
            return ResourceAcquireResult.Unavailable(failure)
        }
        val key = resourceKeyOrNull(namespace, resourceId)
            ?: return ResourceAcquireResult.Unavailable(
                ResourceFailure(
                    code = ResourceErrorCode.INVALID_ARGUMENT,
                    message = "Resource id is invalid.",
                ),
            )
        val entry = metadataStore.load(namespace)?.resources.orEmpty()
            .firstOrNull { resource -> resource.remote.resourceId == resourceId }
            ?: return ResourceAcquireResult.Unavailable(
                ResourceFailure(
                    code = ResourceErrorCode.RESOURCE_NOT_FOUND,
                    message = "Resource is not registered.",
                    resourceKey = key,
                ),
            )
        if (entry.remote.status == RemoteResourceStatus.DISABLED || entry.state == ResourceFileState.DISABLED) {
            return ResourceAcquireResult.Unavailable(
                ResourceFailure(ResourceErrorCode.RESOURCE_DISABLED, "Resource is disabled.", key),
            )
        }
        val local = entry.available
            ?: return ResourceAcquireResult.Unavailable(
                ResourceFailure(
                    ResourceErrorCode.RESOURCE_NOT_FOUND,
                    "Resource has no committed local file.",
                    key,
                ),
            )

        // The lease is only granted if the integrity check inside the usage registry succeeds.
        val file = File(local.filePath)
        // A null from acquireIf means no lease. The file is then verified again to tell the two
        // refusals apart: Invalid returns the integrity failure, and Valid means the registry
        // refused for another reason, which is reported as a retryable RESOURCE_IN_USE.
        val lease = usageRegistry.acquireIf(file) {
            fileIntegrity.verify(key, local) == ResourceFileIntegrityResult.Valid
        } ?: when (val verification = fileIntegrity.verify(key, local)) {
            is ResourceFileIntegrityResult.Invalid ->
                return ResourceAcquireResult.Unavailable(verification.failure)
            ResourceFileIntegrityResult.Valid ->
                return ResourceAcquireResult.Unavailable(
                    ResourceFailure(
                        code = ResourceErrorCode.RESOURCE_IN_USE,
                        message = "Resource could not be acquired.",
                        resourceKey = key,
                        retryable = true,
                    ),
                )
        }
        // Stamped only after a lease is held.
        updateLastAccessed(namespace, resourceId)
        return ResourceAcquireResult.Acquired(
            AcquiredResource(
                resource = localResource(key, entry, local),
                lease = lease,
            ),
        )
    }

    // Shared by both prefetch overloads and ensureReady. Accepted carries the enqueued ids and
    // their Deferred tasks, and it is returned even when nothing needed downloading.
    private fun schedule(
        namespace: ResourceNamespace,
        resourceIds: Set<String>?,
        priority: ResourceDownloadPriority,
    ): SchedulingResult {
        registrationFailure(namespace)?.let { failure -> return SchedulingResult.Rejected(failure) }

        // A registered namespace with no stored manifest is rejected as retryable.
        val manifest = metadataStore.load(namespace) ?: return SchedulingResult.Rejected(
            ResourceFailure(
                ResourceErrorCode.RESOURCE_NOT_FOUND,
                "Resource manifest is not available.",
                retryable = true,
            ),
        )
        // Sorted by downloadSort ascending. sortedBy is stable, so with values 2, 1, 1 the two
        // entries with 1 are enqueued first in manifest order, then the entry with 2.
        val selected = manifest.resources
            .filter { entry -> resourceIds == null || resourceIds.contains(entry.remote.resourceId) }
            .sortedBy { entry -> entry.remote.downloadSort }

        // A linked set keeps the ids in enqueue order.
        val accepted = linkedSetOf<String>()
        val tasks = mutableListOf<Deferred<ResourceDownloadOutcome>>()
        selected.forEach { entry ->
            if (entry.remote.status != RemoteResourceStatus.ACTIVE) return@forEach
            val key = entry.key(namespace)
            if (!requiresDownload(key, entry)) return@forEach

            // The download key pairs the resource key with the remote version. readiness looks up
            // active tasks with the same pairing.
            tasks += downloadScheduler.enqueue(
                ResourceDownloadRequest(
                    key = ResourceDownloadKey(key, entry.remote.version),
                    remote = entry.remote,
                    priority = priority,
                ),
            )
            accepted += entry.remote.resourceId
        }
        return SchedulingResult.Accepted(
            scheduledResourceIds = accepted,
            tasks = tasks,
        )
    }

    // Returns true if the entry is not READY, has no local file, has metadata that differs from
    // the remote, or has a file whose integrity is not Valid. A null remote size or checksum is
    // not compared. For example, remote version 3 against local version 2 forces a download.
    private fun requiresDownload(key: ResourceKey, entry: PersistedResourceEntry): Boolean {
        if (entry.state != ResourceFileState.READY) return true
        val local = entry.available ?: return true
        val metadataMatches =
            local.version == entry.remote.version &&
                (entry.remote.sizeBytes == null || local.sizeBytes == entry.remote.sizeBytes) &&
                (entry.remote.checksum == null || local.checksum == entry.remote.checksum)
        return !metadataMatches || fileIntegrity.verify(key, local) !is ResourceFileIntegrityResult.Valid
    }

    // Checks run in a fixed order: unregistered, disabled, downloading, no local file, integrity,
    // then metadata match. The first check that applies decides the state.
    private fun readiness(
        key: ResourceKey,
        entry: PersistedResourceEntry?,
        verifyFile: Boolean = true,
    ): ResourceReadiness {
        if (entry == null) {
            return ResourceReadiness(
                resourceId = key.resourceId,
                state = ResourceReadinessState.MISSING,
                failure = ResourceFailure(
                    code = ResourceErrorCode.RESOURCE_NOT_FOUND,
                    message = "Resource is not registered.",
                    resourceKey = key,
                ),
            )
        }
        if (entry.remote.status == RemoteResourceStatus.DISABLED || entry.state == ResourceFileState.DISABLED) {
            return ResourceReadiness(
                resourceId = key.resourceId,
                state = ResourceReadinessState.DISABLED,
                failure = ResourceFailure(
                    code = ResourceErrorCode.RESOURCE_DISABLED,
                    message = "Resource is disabled.",
                    resourceKey = key,
                ),
            )
        }

        // An active task for this version outranks an existing local file. A resource whose old
        // file is being replaced reports DOWNLOADING with no localResource.
        val taskKey = ResourceDownloadKey(key, entry.remote.version)
        if (downloadScheduler.activeTask(taskKey) != null) {
            return ResourceReadiness(key.resourceId, ResourceReadinessState.DOWNLOADING)
        }

        val local = entry.available
        if (local == null) {
            // FAILED is used only when the persisted state is FAILED, and MISSING otherwise. Any
            // persisted failure is attached in both cases.
            val state = if (entry.state == ResourceFileState.FAILED) {
                ResourceReadinessState.FAILED
            } else {
                ResourceReadinessState.MISSING
            }
            return ResourceReadiness(
                resourceId = key.resourceId,
                state = state,
                localResource = null,
                failure = entry.failure?.toFailure(key),
            )
        }

        // With verifyFile false, the file is assumed Valid without touching disk.
        val verification = if (verifyFile) fileIntegrity.verify(key, local) else ResourceFileIntegrityResult.Valid
        if (verification is ResourceFileIntegrityResult.Invalid) {
            return ResourceReadiness(
                resourceId = key.resourceId,
                state = ResourceReadinessState.FAILED,
                localResource = null,
                failure = verification.failure,
            )
        }
        val localResource = localResource(key, entry, local)
        val metadataMatches =
            local.version == entry.remote.version &&
                (entry.remote.sizeBytes == null || local.sizeBytes == entry.remote.sizeBytes) &&
                (entry.remote.checksum == null || local.checksum == entry.remote.checksum)
        // READY needs both matching metadata and a READY file state. Anything else is STALE and
        // still returns the local file. Example: remote checksum "x" and no size, local checksum
        // "x" with the same version, state READY, gives READY.
        return if (metadataMatches && entry.state == ResourceFileState.READY) {
            ResourceReadiness(
                resourceId = key.resourceId,
                state = ResourceReadinessState.READY,
                localResource = localResource,
            )
        } else {
            ResourceReadiness(
                resourceId = key.resourceId,
                state = ResourceReadinessState.STALE,
                localResource = localResource,
                failure = entry.failure?.toFailure(key),
            )
        }
    }

    // Only IllegalArgumentException from the ResourceKey constructor is turned into null. Any
    // other exception propagates.
    private fun resourceKeyOrNull(namespace: ResourceNamespace, resourceId: String): ResourceKey? =
        try {
            ResourceKey(namespace, resourceId)
        } catch (e: IllegalArgumentException) {
            null
        }

    private fun invalidResourceIdReadiness(resourceId: String): ResourceReadiness =
        ResourceReadiness(
            resourceId = resourceId,
            state = ResourceReadinessState.FAILED,
            failure = ResourceFailure(
                code = ResourceErrorCode.INVALID_ARGUMENT,
                message = "Resource id is invalid.",
            ),
        )

    // Returns null for a registered namespace, otherwise the failure supplied by the registry
    // lookup.
    private fun registrationFailure(namespace: ResourceNamespace): ResourceFailure? =
        when (val registration = registry.find(namespace)) {
            is ResourceRegistrationLookup.Found -> null
            is ResourceRegistrationLookup.NotFound -> registration.failure
        }

    // Version, path, size and checksum describe the file on disk. Only the type comes from the
    // remote description, so a STALE result reports the old local version.
    private fun localResource(
        key: ResourceKey,
        entry: PersistedResourceEntry,
        local: PersistedLocalResource,
    ): LocalResource =
        LocalResource(
            key = key,
            type = entry.remote.type,
            version = local.version,
            filePath = local.filePath,
            sizeBytes = local.sizeBytes,
            checksum = local.checksum,
        )

    private fun unavailable(
        key: ResourceKey,
        code: ResourceErrorCode,
        message: String,
    ): ResourceResolveResult.Unavailable =
        ResourceResolveResult.Unavailable(
            ResourceFailure(
                code = code,
                message = message,
                resourceKey = key,
            ),
        )

    // Keeps the persisted code, message and retryable flag, and attaches the key.
    private fun PersistedResourceFailure.toFailure(key: ResourceKey): ResourceFailure =
        ResourceFailure(
            code = code,
            message = message,
            resourceKey = key,
            retryable = retryable,
        )

    // runCatching discards any exception from the store update, so a failed timestamp write never
    // fails resolve or acquire. Negative clock values are clamped to 0, and every entry with the
    // id is stamped.
    private fun updateLastAccessed(namespace: ResourceNamespace, resourceId: String) {
        runCatching {
            metadataStore.update(namespace) { current ->
                current.copy(
                    resources = current.resources.map { entry ->
                        if (entry.remote.resourceId != resourceId) return@map entry
                        entry.copy(
                            lastAccessedAtMillis = clock().coerceAtLeast(0L),
                        )
                    },
                )
            }
        }
    }

    private fun seedObservation(namespace: ResourceNamespace) {
        val manifest = metadataStore.load(namespace) ?: return
        observationCenter.onManifestChanged(manifest)
    }

    // A null errorCode with the message "Resource resolved." marks success. The remote URL is
    // recorded only after passing through sanitizedRemoteLocation.
    private fun diagnoseResolve(
        namespace: ResourceNamespace,
        resourceId: String,
        result: ResourceResolveResult,
        remote: RemoteResource? = null,
    ) {
        val failure = (result as? ResourceResolveResult.Unavailable)?.failure
        diagnosticSink.record(
            ResourceDiagnosticEvent(
                stage = ResourceDiagnosticStage.RESOLVE,
                namespace = namespace,
                resourceId = resourceId,
                resourceVersion = remote?.version,
                errorCode = failure?.code,
                message = failure?.message ?: "Resource resolved.",
                safeRemoteLocation = remote?.url?.let(::sanitizedRemoteLocation),
            ),
        )
    }

    // Drops the task list, so prefetch callers receive only the accepted ids or the failure.
    private fun SchedulingResult.toPublicResult(): ResourcePrefetchResult =
        when (this) {
            is SchedulingResult.Accepted -> ResourcePrefetchResult.Accepted(scheduledResourceIds)
            is SchedulingResult.Rejected -> ResourcePrefetchResult.Rejected(failure)
        }

    // Internal result of schedule. Only the private callers in this class see the Deferred tasks.
    private sealed class SchedulingResult {
        data class Accepted(
            val scheduledResourceIds: Set<String>,
            val tasks: List<Deferred<ResourceDownloadOutcome>>,
        ) : SchedulingResult()

        data class Rejected(val failure: ResourceFailure) : SchedulingResult()
    }
}
