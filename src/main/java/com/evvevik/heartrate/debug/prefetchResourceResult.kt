/*
 * Requests a prefetch of a single debug item's resource by wrapping its remote id in a one-element
 * list for the namespace-scoped SDK call.
 */
package com.evvevik.heartrate.debug

import com.evvevik.resourcesdk.ResourceSDK
import com.evvevik.resourcesdk.api.model.ResourcePrefetchResult

private fun HeartVoiceResourceDebugActivity.prefetchResourceResult(
    item: HeartVoiceResourceDebugActivity.HeartVoiceResourceDebugItem,
): ResourcePrefetchResult {
    return ResourceSDK.prefetch(namespace, listOf(item.remote.resourceId))
}
