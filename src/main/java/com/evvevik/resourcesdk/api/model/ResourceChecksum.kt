package com.evvevik.resourcesdk.api.model

/**
 * Checksum identifying the exact file content.
 */
data class ResourceChecksum(
    val algorithm: ChecksumAlgorithm,
    val value: String,
) {
    /**
     * Only blankness is checked; length and format per algorithm are not.
     */
    init {
        require(value.isNotBlank()) { "Resource checksum must not be blank." }
    }
}
