/*
 * Result of one download attempt: either success, or a failure that carries its details back to
 * the caller.
 */
package com.evvevik.resourcesdk.internal.download

import com.evvevik.resourcesdk.api.model.ResourceFailure

internal sealed class ResourceDownloadAttemptResult {
    object Success : ResourceDownloadAttemptResult()

    data class Failure(
        val failure: ResourceFailure
    ) : ResourceDownloadAttemptResult()
}
