/*
 * Queues download requests and returns a deferred outcome for each. A caller can ask for the
 * in-flight task for a key, and gets null if there is none.
 */
package com.evvevik.resourcesdk.internal.download

import kotlinx.coroutines.Deferred

internal interface ResourceDownloadScheduler {
    fun activeTask(
        key: ResourceDownloadKey
    ): Deferred<ResourceDownloadOutcome>?

    fun enqueue(
        request: ResourceDownloadRequest
    ): Deferred<ResourceDownloadOutcome>
}
