/*
 * Declares the operations for namespaced remote resources: register a namespace with its manifest
 * source and policy, then sync it, check or wait for readiness, prefetch, acquire, resolve, list
 * manifest resources and clean up. Every operation is keyed by a ResourceNamespace and returns its
 * own result type. Sync and the waiting readiness call suspend, while the rest return at once.
 * ResourcePreparation drives this API by calling forceSync first and then prefetch or ensureReady
 * on the same namespace.
 */
package com.evvevik.resourcesdk.api

import com.evvevik.resourcesdk.api.model.RemoteResource
import com.evvevik.resourcesdk.api.model.ResourceAcquireResult
import com.evvevik.resourcesdk.api.model.ResourceCleanupResult
import com.evvevik.resourcesdk.api.model.ResourceNamespace
import com.evvevik.resourcesdk.api.model.ResourceObservation
import com.evvevik.resourcesdk.api.model.ResourcePrefetchResult
import com.evvevik.resourcesdk.api.model.ResourceReadinessResult
import com.evvevik.resourcesdk.api.model.ResourceRegistrationResult
import com.evvevik.resourcesdk.api.model.ResourceResolveResult
import com.evvevik.resourcesdk.api.model.ResourceSyncOutcome

/**
 * Public facade for the resource SDK: registration, sync, readiness, prefetch, cleanup,
 * cache deletion, and resolution.
 */
interface ResourceModuleApi {
    /**
     * Takes the namespace, manifest source and policy as one ResourceNamespaceRegistration and
     * reports the outcome as a ResourceRegistrationResult.
     */
    fun register(registration: ResourceNamespaceRegistration): ResourceRegistrationResult

    fun observe(namespace: ResourceNamespace): ResourceObservation

    /**
     * ResourcePreparation treats only ResourceSyncOutcome.Failed as a failed sync, so any other
     * outcome lets its prefetch or readiness step go ahead.
     */
    suspend fun forceSync(namespace: ResourceNamespace): ResourceSyncOutcome

    /**
     * Takes the server's version as a Long and reports the same outcome type as forceSync.
     */
    suspend fun reportServerVersion(namespace: ResourceNamespace, serverVersion: Long): ResourceSyncOutcome

    /**
     * Unlike ensureReady, this does not suspend, so it answers without waiting.
     */
    fun quickReadiness(
        namespace: ResourceNamespace,
        resourceIds: Collection<ResourceId>,
    ): ResourceReadinessResult

    /** Observe a selected subset of resources. */
    fun observe(
        namespace: ResourceNamespace,
        resourceIds: Collection<ResourceId>,
    ): ResourceObservation

    /** Readiness snapshot for a selected subset of resources. */
    fun readiness(
        namespace: ResourceNamespace,
        resourceIds: Collection<ResourceId>,
    ): ResourceReadinessResult

    /** Synchronous acquisition of a single resource. */
    fun acquire(
        namespace: ResourceNamespace,
        resourceId: ResourceId,
    ): ResourceAcquireResult

    /**
     * This overload takes no id list; ResourcePreparation.prefetchAll counts only
     * ResourcePrefetchResult.Accepted as success.
     */
    fun prefetch(namespace: ResourceNamespace): ResourcePrefetchResult

    fun prefetch(
        namespace: ResourceNamespace,
        resourceIds: Collection<ResourceId>,
    ): ResourcePrefetchResult

    /** Wait for resources to become available. */
    suspend fun ensureReady(
        namespace: ResourceNamespace,
        resourceIds: Collection<ResourceId>,
    ): ResourceReadinessResult

    fun resolve(
        namespace: ResourceNamespace,
        resourceId: ResourceId,
    ): ResourceResolveResult

    fun manifestResources(namespace: ResourceNamespace): List<RemoteResource>

    /**
     * This overload and the one below differ only in the id filter, and both report through the
     * same ResourceCleanupResult type as clean.
     */
    fun deleteDownloaded(namespace: ResourceNamespace): ResourceCleanupResult

    fun deleteDownloaded(
        namespace: ResourceNamespace,
        resourceIds: Collection<ResourceId>,
    ): ResourceCleanupResult

    fun clean(namespace: ResourceNamespace): ResourceCleanupResult
}
