/*
 * Holds a locally stored resource file; construction throws IllegalArgumentException for a
 * non-positive version, a blank path or a negative size.
 */
package com.evvevik.resourcesdk.api.model

/**
 * A resource file stored locally.
 */
data class LocalResource(
    val key: ResourceKey,
    val type: ResourceType,
    val version: Long,
    val filePath: String,
    val sizeBytes: Long,
    val checksum: ResourceChecksum,
) {
    init {
        require(version > 0) { "Resource version must be positive." }
        require(filePath.isNotBlank()) { "Local file path must not be blank." }
        // A size of zero passes, so an empty file is allowed.
        require(sizeBytes >= 0) { "Resource size must not be negative." }
    }
}
