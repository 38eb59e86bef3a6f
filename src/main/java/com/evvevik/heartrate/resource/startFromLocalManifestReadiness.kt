/*
 * Asks the SDK for full readiness of the ids in a namespace chosen by the caller, and it needs no
 * helper instance to run.
 */
package com.evvevik.heartrate.resource

import com.evvevik.resourcesdk.ResourceSDK
import com.evvevik.resourcesdk.api.model.ResourceNamespace
import com.evvevik.resourcesdk.api.model.ResourceReadinessResult

internal suspend fun startFromLocalManifestReadiness(
    namespace: ResourceNamespace,
    resourceIds: List<String>
): ResourceReadinessResult {
    return ResourceSDK.readiness(namespace, resourceIds)
}
