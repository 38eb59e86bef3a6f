/*
 * Assembles the resource SDK's internal components into one runtime and exposes them through the
 * public module API as a process-wide singleton. initialize builds every component around one
 * shared namespace registry, metadata store and observation center, then publishes them together
 * as a Runtime. Each API method reads that runtime and throws if initialize has not run or reset
 * has cleared it. Most methods forward straight to the manager, sync coordinator or cleaner.
 * register first restores persisted state from disk, and deleteDownloaded pushes the reloaded
 * manifest to observers afterwards.
 */
package com.evvevik.resourcesdk

import com.evvevik.resourcesdk.api.ResourceModuleApi
import com.evvevik.resourcesdk.api.ResourceNamespaceRegistration
import com.evvevik.resourcesdk.api.ResourceSDKConfig
import com.evvevik.resourcesdk.api.model.RemoteResource
import com.evvevik.resourcesdk.api.model.ResourceAcquireResult
import com.evvevik.resourcesdk.api.model.ResourceCleanupResult
import com.evvevik.resourcesdk.api.model.ResourceErrorCode
import com.evvevik.resourcesdk.api.model.ResourceFailure
import com.evvevik.resourcesdk.api.model.ResourceNamespace
import com.evvevik.resourcesdk.api.model.ResourceObservation
import com.evvevik.resourcesdk.api.model.ResourcePrefetchResult
import com.evvevik.resourcesdk.api.model.ResourceReadinessResult
import com.evvevik.resourcesdk.api.model.ResourceRegistrationResult
import com.evvevik.resourcesdk.api.model.ResourceResolveResult
import com.evvevik.resourcesdk.api.model.ResourceSyncOutcome
import com.evvevik.resourcesdk.internal.ResourceManager
import com.evvevik.resourcesdk.internal.ResourceNamespaceRegistry
import com.evvevik.resourcesdk.internal.ResourceRegistrationLookup
import com.evvevik.resourcesdk.internal.cleanup.ResourceCleaner
import com.evvevik.resourcesdk.internal.download.ResourceDownloadQueue
import com.evvevik.resourcesdk.internal.download.ResourceFileDownloadExecutor
import com.evvevik.resourcesdk.internal.download.ResourceSpaceCleaner
import com.evvevik.resourcesdk.internal.observe.ResourceObservationCenter
import com.evvevik.resourcesdk.internal.storage.FileResourceMetadataStore
import com.evvevik.resourcesdk.internal.storage.ResourceDiskReconciler
import com.evvevik.resourcesdk.internal.storage.ResourceMetadataStore
import com.evvevik.resourcesdk.internal.storage.ResourceStorageLayout
import com.evvevik.resourcesdk.internal.storage.ResourceUsageRegistry
import com.evvevik.resourcesdk.internal.sync.ResourceSyncCoordinator

object ResourceSDK : ResourceModuleApi {
    /**
     * Volatile so the unsynchronized API methods see the runtime most recently published by the
     * synchronized initialize or reset.
     */
    @Volatile
    private var runtime: Runtime? = null

    /**
     * Calling this again builds a completely fresh set of components and replaces the previous
     * runtime. Calls that already obtained the old runtime from requireRuntime keep using it.
     */
    @Synchronized
    fun initialize(config: ResourceSDKConfig) {
        val registry = ResourceNamespaceRegistry()
        val metadataStore = FileResourceMetadataStore(config.rootDirectory)
        val storageLayout = ResourceStorageLayout(config.rootDirectory)
        val diskReconciler = ResourceDiskReconciler(storageLayout)
        val usageRegistry = ResourceUsageRegistry()
        val observationCenter = ResourceObservationCenter()
        // The cleaner is created after the executor, so the space cleaner resolves it lazily.
        lateinit var cleaner: ResourceCleaner
        // The lambda reads cleaner only when invoked, so it works once the assignment further down
        // has run. If it were invoked earlier, the lateinit access would throw
        // UninitializedPropertyAccessException.
        val spaceCleaner = ResourceSpaceCleaner { namespace, bytes ->
            cleaner.clean(namespace, bytes)
        }
        val downloadExecutor = ResourceFileDownloadExecutor(
            registry = registry,
            metadataStore = metadataStore,
            storageLayout = storageLayout,
            source = config.downloadSource,
            usageRegistry = usageRegistry,
            stateReporter = observationCenter,
            diagnosticSink = config.diagnosticSink,
            spaceCleaner = spaceCleaner,
        )
        // After a download task is finalized for a namespace, the queue reloads the persisted
        // manifest and forwards it to observers. If nothing is stored for that namespace, no
        // notification is sent.
        val downloadQueue = ResourceDownloadQueue(
            registry = registry,
            executor = downloadExecutor,
            networkStateSource = config.networkStateSource,
            stateReporter = observationCenter,
            diagnosticSink = config.diagnosticSink,
            taskFinalizedReporter = { namespace ->
                metadataStore.load(namespace)?.let(observationCenter::onManifestChanged)
            },
        )
        // The cleaner is given no observation center, so deleteDownloaded below notifies observers
        // itself.
        cleaner = ResourceCleaner(
            registry = registry,
            metadataStore = metadataStore,
            storageLayout = storageLayout,
            usageRegistry = usageRegistry,
            diagnosticSink = config.diagnosticSink,
        )
        val resourceManager = ResourceManager(
            registry = registry,
            metadataStore = metadataStore,
            downloadScheduler = downloadQueue,
            storageLayout = storageLayout,
            usageRegistry = usageRegistry,
            observationCenter = observationCenter,
            diagnosticSink = config.diagnosticSink,
        )
        val syncCoordinator = ResourceSyncCoordinator(
            registry = registry,
            metadataStore = metadataStore,
            stateReporter = observationCenter,
            diagnosticSink = config.diagnosticSink,
        )

        // Assigned only after every component is built, so no caller sees a half-wired runtime. If
        // any constructor throws, the previous runtime stays in place.
        runtime = Runtime(
            manager = resourceManager,
            registry = registry,
            metadataStore = metadataStore,
            diskReconciler = diskReconciler,
            syncCoordinator = syncCoordinator,
            cleaner = cleaner,
            observationCenter = observationCenter,
        )
    }

    /**
     * Synchronized so that two registrations of the same namespace cannot run the disk restore
     * concurrently. It is also serialized with initialize and reset.
     */
    @Synchronized
    override fun register(registration: ResourceNamespaceRegistration): ResourceRegistrationResult {
        val target = requireRuntime()
        // A namespace that is already registered skips the disk restore, and the registry alone
        // decides the outcome for the duplicate.
        if (target.registry.find(registration.namespace) is ResourceRegistrationLookup.Found) {
            return target.registry.register(registration)
        }

        return try {
            val snapshot = target.metadataStore.load(registration.namespace)
            // With no stored manifest, only leftover temporary files are removed. Otherwise the
            // snapshot is checked against the files on disk and the corrected version is saved
            // before registration, so later calls read consistent metadata.
            if (snapshot == null) {
                target.diskReconciler.cleanTemporaryFiles(registration.namespace)
            } else {
                val reconciled = target.diskReconciler.reconcile(snapshot)
                target.metadataStore.save(reconciled.snapshot)
            }
            target.registry.register(registration)
        } catch (error: Exception) {
            ResourceRegistrationResult.Rejected(
                failure = ResourceFailure(
                    code = ResourceErrorCode.STORAGE_UNAVAILABLE,
                    message = "Unable to restore persisted resources for namespace '${registration.namespace.value}'.",
                    retryable = true,
                    cause = error,
                ),
            )
        }
    }

    override fun prefetch(namespace: ResourceNamespace): ResourcePrefetchResult {
        return requireRuntime().manager.prefetch(namespace)
    }

    override fun prefetch(namespace: ResourceNamespace, resourceIds: Collection<String>): ResourcePrefetchResult {
        return requireRuntime().manager.prefetch(namespace, resourceIds)
    }

    /**
     * Suspends while the manager works, unlike readiness and quickReadiness, which return
     * immediately.
     */
    override suspend fun ensureReady(
        namespace: ResourceNamespace,
        resourceIds: Collection<String>,
    ): ResourceReadinessResult {
        return requireRuntime().manager.ensureReady(namespace, resourceIds)
    }

    override fun readiness(namespace: ResourceNamespace, resourceIds: Collection<String>): ResourceReadinessResult {
        return requireRuntime().manager.readiness(namespace, resourceIds)
    }

    override fun quickReadiness(namespace: ResourceNamespace, resourceIds: Collection<String>): ResourceReadinessResult {
        return requireRuntime().manager.quickReadiness(namespace, resourceIds)
    }

    override fun manifestResources(namespace: ResourceNamespace): List<RemoteResource> {
        return requireRuntime().manager.manifestResources(namespace)
    }

    override fun resolve(namespace: ResourceNamespace, resourceId: String): ResourceResolveResult {
        return requireRuntime().manager.resolve(namespace, resourceId)
    }

    override fun acquire(namespace: ResourceNamespace, resourceId: String): ResourceAcquireResult {
        return requireRuntime().manager.acquire(namespace, resourceId)
    }

    override fun observe(namespace: ResourceNamespace): ResourceObservation {
        return requireRuntime().manager.observe(namespace)
    }

    override fun observe(
        namespace: ResourceNamespace,
        resourceIds: Collection<String>,
    ): ResourceObservation {
        return requireRuntime().manager.observe(namespace, resourceIds)
    }

    override suspend fun reportServerVersion(
        namespace: ResourceNamespace,
        serverVersion: Long,
    ): ResourceSyncOutcome {
        // Only the manifest version of the internal snapshot reaches the caller. The snapshot
        // itself stays inside the SDK.
        return requireRuntime().syncCoordinator.reportServerVersion(namespace, serverVersion).toPublicOutcome()
    }

    override suspend fun forceSync(namespace: ResourceNamespace): ResourceSyncOutcome {
        return requireRuntime().syncCoordinator.forceSync(namespace).toPublicOutcome()
    }

    /**
     * Unlike deleteDownloaded, this does not push a manifest change to observers.
     */
    override fun clean(namespace: ResourceNamespace): ResourceCleanupResult {
        return requireRuntime().cleaner.clean(namespace)
    }

    override fun deleteDownloaded(namespace: ResourceNamespace): ResourceCleanupResult {
        val target = requireRuntime()
        // The notification runs whatever result the cleaner returns, including failures, and uses
        // the manifest reloaded after deletion.
        return target.cleaner.deleteDownloaded(namespace).also {
            target.notifyManifestChanged(namespace)
        }
    }

    override fun deleteDownloaded(
        namespace: ResourceNamespace,
        resourceIds: Collection<String>,
    ): ResourceCleanupResult {
        val target = requireRuntime()
        return target.cleaner.deleteDownloaded(namespace, resourceIds).also {
            target.notifyManifestChanged(namespace)
        }
    }

    /**
     * Only drops the reference and shuts nothing down here. Later API calls throw until initialize
     * runs again.
     */
    @Synchronized
    fun reset() {
        runtime = null
    }

    /**
     * Unsynchronized read that relies on runtime being volatile.
     */
    fun isInitialized(): Boolean = runtime != null

    private fun requireRuntime(): Runtime {
        // error throws IllegalStateException, which is what every API method raises before
        // initialization.
        return runtime ?: error("ResourceSDK has not been initialized.")
    }

    private fun Runtime.notifyManifestChanged(namespace: ResourceNamespace) {
        // A null load means no manifest is stored, so observers are not notified.
        metadataStore.load(namespace)?.let(observationCenter::onManifestChanged)
    }

    private fun com.evvevik.resourcesdk.internal.sync.ResourceSyncOutcome.toPublicOutcome(): ResourceSyncOutcome {
        // The when has no else branch, so every internal outcome type must be mapped here or the
        // code does not compile. For example, an internal Completed whose snapshot has
        // manifestVersion 7 becomes public Completed(7).
        return when (this) {
            is com.evvevik.resourcesdk.internal.sync.ResourceSyncOutcome.UpToDate ->
                ResourceSyncOutcome.UpToDate(snapshot.manifestVersion)
            is com.evvevik.resourcesdk.internal.sync.ResourceSyncOutcome.Completed ->
                ResourceSyncOutcome.Completed(snapshot.manifestVersion)
            is com.evvevik.resourcesdk.internal.sync.ResourceSyncOutcome.Failed ->
                ResourceSyncOutcome.Failed(failure)
        }
    }

    /**
     * Holds only the components that the facade calls directly. The download queue and executor
     * are reachable only through the manager.
     */
    private data class Runtime(
        val manager: ResourceManager,
        val registry: ResourceNamespaceRegistry,
        val metadataStore: ResourceMetadataStore,
        val diskReconciler: ResourceDiskReconciler,
        val syncCoordinator: ResourceSyncCoordinator,
        val cleaner: ResourceCleaner,
        val observationCenter: ResourceObservationCenter,
    )
}
