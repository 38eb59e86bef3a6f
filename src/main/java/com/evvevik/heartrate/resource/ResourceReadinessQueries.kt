/*
 * Wraps the resource SDK readiness lookup: one form takes any namespace and id list, the other
 * checks one id in the fixed ai_heart_voice namespace.
 */
package com.evvevik.heartrate.resource

import com.evvevik.resourcesdk.ResourceSDK
import com.evvevik.resourcesdk.api.model.ResourceNamespace
import com.evvevik.resourcesdk.api.model.ResourceReadiness
import com.evvevik.resourcesdk.api.model.ResourceReadinessResult

private fun queryReadiness(
    namespace: ResourceNamespace,
    resourceIds: List<String>
): ResourceReadinessResult = ResourceSDK.readiness(namespace, resourceIds)

/**
 * Gives null unless the result holds exactly one entry, because singleOrNull returns null for zero
 * or several entries.
 */
private fun querySingleReadiness(resourceId: String): ResourceReadiness? =
    ResourceSDK.readiness(ResourceNamespace("ai_heart_voice"), listOf(resourceId))
        .resources
        .singleOrNull()
