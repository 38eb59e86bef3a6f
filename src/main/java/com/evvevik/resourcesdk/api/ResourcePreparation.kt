/*
 * Wraps the SDK's sync, prefetch and readiness calls in string-based helpers that answer true or
 * false. The public functions bind the ResourceSDK singleton and its initialization check, then
 * delegate to internal overloads that take both as parameters. Each internal overload trims its
 * inputs, refuses an uninitialized SDK, forces a sync, and then prefetches or waits for readiness.
 * When resources come back stale or missing, the wait retries the sync once. Errors become false,
 * while cancellation is rethrown so the caller's coroutine still stops.
 */
package com.evvevik.resourcesdk.api

import com.evvevik.resourcesdk.ResourceSDK
import com.evvevik.resourcesdk.api.model.ResourceNamespace
import com.evvevik.resourcesdk.api.model.ResourcePrefetchResult
import com.evvevik.resourcesdk.api.model.ResourceReadinessResult
import com.evvevik.resourcesdk.api.model.ResourceReadinessState
import com.evvevik.resourcesdk.api.model.ResourceSyncOutcome
import kotlin.coroutines.cancellation.CancellationException

/**
 * Helpers that sync a [ResourceNamespace], then prefetch it or wait for selected resources
 * to become ready.
 */
object ResourcePreparation {
    suspend fun prefetchAll(namespace: String): Boolean =
        prefetchAll(
            namespace = namespace,
            isResourceSdkInitialized = { ResourceSDK.isInitialized() },
            resourceApi = ResourceSDK,
        )

    suspend fun ensureReady(
        namespace: String,
        resourceIds: Collection<String>,
    ): Boolean =
        ensureReady(
            namespace = namespace,
            resourceIds = resourceIds,
            isResourceSdkInitialized = { ResourceSDK.isInitialized() },
            resourceApi = ResourceSDK,
        )

    internal suspend fun prefetchAll(
        namespace: String,
        isResourceSdkInitialized: () -> Boolean,
        resourceApi: ResourceModuleApi,
    ): Boolean {
        // Trimming makes " app " and "app" the same namespace, and a name of only spaces gives
        // false before the SDK is touched.
        val ns = namespace.trim()
        if (ns.isEmpty()) return false
        if (!isResourceSdkInitialized()) return false
        // Any throw inside the block, whether from sync, prefetch or namespace construction,
        // yields false, except cancellation, which is rethrown.
        return runCatching {
            // The result is true only when the sync did not fail and prefetch returned Accepted;
            // after a Failed sync the || short-circuits, so prefetch is never called.
            val ns0 = ResourceNamespace(ns)
            (resourceApi.forceSync(ns0) is ResourceSyncOutcome.Failed)
                .let { failed ->
                    failed || resourceApi.prefetch(ns0) !is ResourcePrefetchResult.Accepted
                }
                .not()
        }.onFailure { if (it is CancellationException) throw it }.getOrDefault(false)
    }

    internal suspend fun ensureReady(
        namespace: String,
        resourceIds: Collection<String>,
        isResourceSdkInitialized: () -> Boolean,
        resourceApi: ResourceModuleApi,
    ): Boolean {
        // Ids are trimmed, all-space ids are dropped and duplicates are removed, so [" a", "a", "
        // "] becomes [a]. If nothing remains, the answer is true with no namespace or SDK check.
        val ids = resourceIds.mapNotNull { raw -> raw.trim().takeIf { it.isNotEmpty() } }.distinct()
        if (ids.isEmpty()) return true
        val ns = namespace.trim()
        if (ns.isEmpty()) return false
        if (!isResourceSdkInitialized()) return false
        return runCatching {
            val ns0 = ResourceNamespace(ns)
            // A failed first sync ends with false without asking for readiness.
            if (resourceApi.forceSync(ns0) is ResourceSyncOutcome.Failed) {
                return@runCatching false
            }
            var readiness = resourceApi.ensureReady(ns0, ids)
            // With the limit at 2, the loop body runs at most once, because after one attempt the
            // check 1 < 1 fails. That caps the work at two syncs and two ensureReady calls.
            var catchUpAttempts = 0
            // The first sync counts as one of the allowed rounds.
            while (!readiness.allReady &&
                shouldRetryCatchUp(readiness) &&
                catchUpAttempts < MAX_ENSURE_READY_CATCH_UP_ROUNDS - 1
            ) {
                catchUpAttempts += 1
                if (resourceApi.forceSync(ns0) is ResourceSyncOutcome.Failed) {
                    return@runCatching false
                }
                readiness = resourceApi.ensureReady(ns0, ids)
            }
            // The latest readiness decides the result, whether the loop stopped on its limit or
            // because no resource was stale or missing.
            readiness.allReady
        }.onFailure { if (it is CancellationException) throw it }.getOrDefault(false)
    }

    /**
     * Only STALE or MISSING entries call for another sync; other not-ready states stop the loop
     * after the first round.
     */
    private fun shouldRetryCatchUp(readiness: ResourceReadinessResult): Boolean =
        readiness.resources.any {
            it.state == ResourceReadinessState.STALE ||
                it.state == ResourceReadinessState.MISSING
        }

    /**
     * Counts all sync-and-wait rounds, the first one included, so a value of 3 would allow two
     * catch-up syncs.
     */
    private const val MAX_ENSURE_READY_CATCH_UP_ROUNDS = 2
}
