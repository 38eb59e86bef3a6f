/*
 * One resource's readiness state; the local resource and the failure both default to null.
 */
package com.evvevik.resourcesdk.api.model

data class ResourceReadiness(
    val resourceId: String,
    val state: ResourceReadinessState,
    val localResource: LocalResource? = null,
    val failure: ResourceFailure? = null
)
