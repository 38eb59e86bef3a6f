/*
 * Snapshot of one namespace's sync state, with ready and total resource counts, byte totals,
 * per-resource progress and failures.
 */
package com.evvevik.resourcesdk.api.model

data class ResourceObservationSnapshot(
    val namespace: ResourceNamespace,
    val syncState: ResourceSyncState,
    val totalResources: Int,
    val readyResources: Int,
    val downloadedBytes: Long,
    val totalBytes: Long,
    val resources: List<ResourceProgress>,
    val failures: List<ResourceFailure>
)
