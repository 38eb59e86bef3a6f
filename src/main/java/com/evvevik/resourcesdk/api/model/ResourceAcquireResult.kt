package com.evvevik.resourcesdk.api.model

/**
 * Result of trying to acquire a local resource.
 */
sealed class ResourceAcquireResult {
    /** Resource acquired successfully. */
    data class Acquired(val value: AcquiredResource) : ResourceAcquireResult()

    /** Resource could not be acquired. */
    data class Unavailable(val failure: ResourceFailure) : ResourceAcquireResult()
}
