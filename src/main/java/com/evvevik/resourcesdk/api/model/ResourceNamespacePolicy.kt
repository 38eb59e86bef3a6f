/*
 * Holds per-namespace download and storage settings and throws IllegalArgumentException on invalid
 * values. quotaBytes and safetyBytes have no defaults, so every caller must supply them.
 */
package com.evvevik.resourcesdk.api.model

data class ResourceNamespacePolicy(
    val networkPolicy: ResourceNetworkPolicy = ResourceNetworkPolicy.ANY,
    val maxConcurrentDownloads: Int = 3,
    val maxRetries: Int = 3,
    val storageType: ResourceStorageType = ResourceStorageType.FILES,
    val quotaBytes: Long,
    val safetyBytes: Long,
) {
    init {
        require(maxConcurrentDownloads > 0) { "Download concurrency must be positive." }
        // Zero retries is accepted; only negative counts throw.
        require(maxRetries >= 0) { "Retry count must not be negative." }
        // Any storage type other than FILES throws here.
        require(storageType == ResourceStorageType.FILES) {
            "Only FILES storage is currently supported."
        }
        require(quotaBytes > 0) { "Resource quota must be positive." }
        require(safetyBytes >= 0) { "Storage safety bytes must not be negative." }
    }
}
