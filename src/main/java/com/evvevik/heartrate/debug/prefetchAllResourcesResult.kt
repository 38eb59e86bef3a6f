/*
 * Asks the SDK to prefetch every resource in the activity's namespace and returns its result;
 * prefetchAll calls it on the IO dispatcher.
 */
package com.evvevik.heartrate.debug

import com.evvevik.resourcesdk.ResourceSDK
import com.evvevik.resourcesdk.api.model.ResourcePrefetchResult

internal fun HeartVoiceResourceDebugActivity.prefetchAllResourcesResult(): ResourcePrefetchResult {
    return ResourceSDK.prefetch(namespace)
}
