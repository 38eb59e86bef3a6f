/*
 * A reporter that ignores state changes, while progress and failure calls fall back to the
 * interface's empty defaults.
 */
package com.evvevik.resourcesdk.internal.download

import com.evvevik.resourcesdk.api.model.ResourceDownloadTaskState

internal object NoOpResourceDownloadStateReporter : ResourceDownloadStateReporter {
    override fun onStateChanged(
        key: ResourceDownloadKey,
        state: ResourceDownloadTaskState
    ) = Unit
}
