/*
 * Final result of a download task. It carries the key and the attempt count, and adds the failure
 * when the task did not complete.
 */
package com.evvevik.resourcesdk.internal.download

import com.evvevik.resourcesdk.api.model.ResourceFailure

internal sealed class ResourceDownloadOutcome {
    data class Completed(
        val key: ResourceDownloadKey,
        val attemptCount: Int
    ) : ResourceDownloadOutcome()

    data class Failed(
        val key: ResourceDownloadKey,
        val attemptCount: Int,
        val failure: ResourceFailure
    ) : ResourceDownloadOutcome()
}
