/*
 * Prefetch outcome: either the set of scheduled resource ids, or one failure explaining the
 * rejection.
 */
package com.evvevik.resourcesdk.api.model

sealed class ResourcePrefetchResult {
    data class Accepted(
        val scheduledResourceIds: Set<String>
    ) : ResourcePrefetchResult()

    data class Rejected(
        val failure: ResourceFailure
    ) : ResourcePrefetchResult()
}
