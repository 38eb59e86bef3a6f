/*
 * Result of resolving a resource: the local copy when resolved, otherwise the failure.
 */
package com.evvevik.resourcesdk.api.model

sealed class ResourceResolveResult {
    data class Resolved(
        val resource: LocalResource,
    ) : ResourceResolveResult()

    data class Unavailable(
        val failure: ResourceFailure,
    ) : ResourceResolveResult()
}
