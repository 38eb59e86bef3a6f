/*
 * Schedules a prefetch of the whole namespace on the IO dispatcher, shows a toast with the outcome
 * after the caller's prefix, and then refreshes the manifest.
 */
package com.evvevik.heartrate.debug

import com.evvevik.common.utils.toast
import com.evvevik.resourcesdk.api.model.ResourcePrefetchResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun HeartVoiceResourceDebugActivity.prefetchAll(prefix: String) {
    // Only the SDK call runs on IO; the toast then reports either the number of scheduled ids or
    // the rejection message.
    when (val prefetchResult = withContext(Dispatchers.IO) { prefetchAllResourcesResult() }) {
        is ResourcePrefetchResult.Accepted -> {
            (prefix + "，已加入下载队列 " + prefetchResult.scheduledResourceIds.size + " 个").toast()
        }
        is ResourcePrefetchResult.Rejected -> {
            (prefix + "，下载调度失败：" + prefetchResult.failure.message).toast()
        }
    }
    // Runs after both outcomes, so the list updates even when scheduling was rejected.
    refreshManifest(false)
}
