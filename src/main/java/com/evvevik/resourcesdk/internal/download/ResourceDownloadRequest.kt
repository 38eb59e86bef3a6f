/*
 * Pairs a download key with the remote resource to fetch and a priority that defaults to NORMAL.
 * Construction fails unless the key's resource id and version both match the remote resource.
 */
package com.evvevik.resourcesdk.internal.download

import com.evvevik.resourcesdk.api.model.RemoteResource

internal data class ResourceDownloadRequest(
    val key: ResourceDownloadKey,
    val remote: RemoteResource,
    val priority: ResourceDownloadPriority = ResourceDownloadPriority.NORMAL
) {
    init {
        require(key.resourceKey.resourceId == remote.resourceId) {
            "Download key and remote resource id must match."
        }
        require(key.version == remote.version) {
            "Download key and remote resource version must match."
        }
    }
}
