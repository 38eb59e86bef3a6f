/*
 * Deletes one item's downloaded resource and pairs the cleanup result with readiness reloaded for
 * that single id, wrapping any thrown error in a failed Result.
 */
package com.evvevik.heartrate.debug

import com.evvevik.resourcesdk.ResourceSDK
import com.evvevik.resourcesdk.api.model.ResourceCleanupResult
import com.evvevik.resourcesdk.api.model.ResourceReadiness

private fun HeartVoiceResourceDebugActivity.deleteResourceResult(
    item: HeartVoiceResourceDebugActivity.HeartVoiceResourceDebugItem,
): Result<Pair<ResourceCleanupResult, Map<String, ResourceReadiness>>> {
    return try {
        val result = ResourceSDK.deleteDownloaded(namespace, listOf(item.remote.resourceId))
        // Readiness is queried only after the delete, so the map shows this one id's post-delete
        // state.
        val readinessMap = loadReadinessMap(listOf(item.remote.resourceId))
        Result.success(result to readinessMap)
    } catch (t: Throwable) {
        Result.failure(t)
    }
}
