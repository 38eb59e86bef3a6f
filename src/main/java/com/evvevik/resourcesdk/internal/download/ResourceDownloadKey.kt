/*
 * Identifies a download by resource key and version. Construction fails unless the version is
 * positive.
 */
package com.evvevik.resourcesdk.internal.download

import com.evvevik.resourcesdk.api.model.ResourceKey

internal data class ResourceDownloadKey(
    val resourceKey: ResourceKey,
    val version: Long
) {
    init {
        require(version > 0L) {
            "Resource version must be positive."
        }
    }
}
