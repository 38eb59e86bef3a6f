/*
 * Acquires one debug item's resource by its remote id within the activity's namespace and returns
 * the SDK's acquire result unchanged.
 */
package com.evvevik.heartrate.debug

import com.evvevik.resourcesdk.ResourceSDK
import com.evvevik.resourcesdk.api.model.ResourceAcquireResult

private fun HeartVoiceResourceDebugActivity.acquireResourceResult(
    item: HeartVoiceResourceDebugActivity.HeartVoiceResourceDebugItem,
): ResourceAcquireResult {
    return ResourceSDK.acquire(namespace, item.remote.resourceId)
}
