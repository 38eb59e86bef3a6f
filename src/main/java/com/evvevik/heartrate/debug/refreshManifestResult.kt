/*
 * Reads the namespace manifest and pairs it with readiness for every listed id, returning that
 * pair or any thrown error as a Result.
 */
package com.evvevik.heartrate.debug

import com.evvevik.resourcesdk.ResourceSDK

private fun HeartVoiceResourceDebugActivity.refreshManifestResult() = try {
    val remoteList = ResourceSDK.manifestResources(namespace)
    val ids = remoteList.map { it.resourceId }
    Result.success(remoteList to loadReadinessMap(ids))
} catch (t: Throwable) {
    Result.failure(t)
}
