/*
 * Holds one namespace's manifest version, sync state and resource entries.
 */
package com.evvevik.resourcesdk.internal.storage

import com.evvevik.resourcesdk.api.model.ResourceNamespace
import com.evvevik.resourcesdk.api.model.ResourceSyncState

internal data class ResourceNamespaceSnapshot(
    val namespace: ResourceNamespace,
    val manifestVersion: Long,
    val syncState: ResourceSyncState,
    val resources: List<PersistedResourceEntry>,
) {
    init {
        require(manifestVersion >= 0) { "Manifest version must not be negative." }
        val ids = resources.map { it.remote.resourceId }
        // Duplicates are found by comparing the distinct id count with the entry count, so two
        // entries sharing a remote resourceId make construction throw.
        require(ids.distinct().size == resources.size) { "Resource ids must be unique within a namespace snapshot." }
    }
}
