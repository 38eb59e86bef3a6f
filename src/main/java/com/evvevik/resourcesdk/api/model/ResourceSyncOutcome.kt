/*
 * Result of one sync run: Completed or UpToDate with a manifest version, or Failed with its
 * failure.
 */
package com.evvevik.resourcesdk.api.model

sealed class ResourceSyncOutcome {
    data class Completed(
        val manifestVersion: Long,
    ) : ResourceSyncOutcome()

    data class UpToDate(
        val manifestVersion: Long,
    ) : ResourceSyncOutcome()

    data class Failed(
        val failure: ResourceFailure,
    ) : ResourceSyncOutcome()
}
