/*
 * Receives download notifications for a key. Implementations must handle state changes, while
 * progress and failure callbacks default to doing nothing, so an implementation overrides only
 * what it needs.
 */
package com.evvevik.resourcesdk.internal.download

import com.evvevik.resourcesdk.api.model.ResourceDownloadTaskState
import com.evvevik.resourcesdk.api.model.ResourceFailure

internal interface ResourceDownloadStateReporter {
    fun onStateChanged(
        key: ResourceDownloadKey,
        state: ResourceDownloadTaskState
    )

    fun onProgress(
        key: ResourceDownloadKey,
        downloadedBytes: Long,
        totalBytes: Long
    ) = Unit

    fun onFailure(
        key: ResourceDownloadKey,
        failure: ResourceFailure
    ) = Unit
}
