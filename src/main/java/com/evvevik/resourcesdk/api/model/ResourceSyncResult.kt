/*
 * Manifest data from a sync: version, remote resources and a flag for more; negative versions
 * throw at construction.
 */
package com.evvevik.resourcesdk.api.model

data class ResourceSyncResult(
    val version: Long,
    val resources: List<RemoteResource>,
    val hasMore: Boolean = false,
) {
    init {
        require(version >= 0) { "Manifest version must not be negative." }
    }
}
