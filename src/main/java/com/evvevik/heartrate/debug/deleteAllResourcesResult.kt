/*
 * Deletes every downloaded resource in the namespace, then reloads the manifest and its readiness,
 * so the caller gets the cleanup result together with fresh state.
 */
package com.evvevik.heartrate.debug

import com.evvevik.resourcesdk.ResourceSDK

private fun HeartVoiceResourceDebugActivity.deleteAllResourcesResult(): Result<HeartVoiceResourceDebugActivity.CleanAllRefreshResult> {
    return try {
        val result = ResourceSDK.deleteDownloaded(namespace)
        // The manifest and readiness are read after the delete, so they reflect the cleared store;
        // a throw from any step becomes a failed Result.
        val remoteList = ResourceSDK.manifestResources(namespace)
        val ids = remoteList.map { it.resourceId }
        Result.success(HeartVoiceResourceDebugActivity.CleanAllRefreshResult(result, remoteList, loadReadinessMap(ids)))
    } catch (t: Throwable) {
        Result.failure(t)
    }
}
