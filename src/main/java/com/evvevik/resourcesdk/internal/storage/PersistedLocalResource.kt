/*
 * Records a locally stored resource file's version, path, size and checksum; init, which also runs
 * on copy, rejects a non-positive version, blank path or negative size.
 */
package com.evvevik.resourcesdk.internal.storage

import com.evvevik.resourcesdk.api.model.ResourceChecksum

internal data class PersistedLocalResource(
    val version: Long,
    val filePath: String,
    val sizeBytes: Long,
    val checksum: ResourceChecksum
) {
    init {
        require(version > 0L) { "Resource version must be positive." }
        require(filePath.isNotBlank()) { "Local file path must not be blank." }
        require(sizeBytes >= 0L) { "Resource size must not be negative." }
    }
}
