/*
 * Picks the voice resource ids a scene needs before playback, and decides whether download
 * progress should be shown for them.
 */
package com.evvevik.heartrate.resource

import com.evvevik.resourcesdk.ResourceSDK
import com.evvevik.resourcesdk.api.model.RemoteResource
import com.evvevik.resourcesdk.api.model.RemoteResourceStatus
import com.evvevik.resourcesdk.api.model.ResourceNamespace
import com.evvevik.resourcesdk.api.model.ResourceReadinessResult

fun goRequiredVoiceResourceIds(
    scene: Int = HeartVoiceResourceScene.COURSE.code,
    resources: List<RemoteResource> = ResourceSDK.manifestResources(ResourceNamespace("ai_heart_voice"))
): List<String> {
    // An unknown scene code falls back to COURSE rather than matching nothing.
    val targetScene = HeartVoiceResourceScene.codeOf(scene)?.code ?: HeartVoiceResourceScene.COURSE.code
    val resourceIds = resources
        .asSequence()
        .filter { it.status == RemoteResourceStatus.ACTIVE }
        .filter { it.downloadSort == 0 }
        .filter { resource ->
            val resourceScene = resource.attributes["scene"]?.toIntOrNull()
                ?: HeartVoiceResourceScene.COURSE.code
            resourceScene == targetScene
        }
        .map { it.resourceId }
        .distinct()
        .toList()
    return resourceIds
}

fun shouldShowVoiceResourceProgress(
    resourceIds: Collection<String>,
    readiness: ResourceReadinessResult
): Boolean {
    // An empty id list never shows progress, even when readiness reports not all ready.
    return resourceIds.isNotEmpty() && !readiness.allReady
}
