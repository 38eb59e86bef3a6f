package com.evvevik.resourcesdk.api.model

/**
 * Result of a cleanup pass.
 */
data class ResourceCleanupResult(
    val deletedFiles: Int,
    val reclaimedBytes: Long,
    val skippedInUseFiles: Int,
    val resultingBytes: Long,
)
