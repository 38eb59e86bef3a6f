package com.evvevik.resourcesdk.api.model

/**
 * A successfully acquired resource together with its usage [lease].
 */
data class AcquiredResource(
    val resource: LocalResource,
    val lease: ResourceUsageLease,
)
