/*
 * Runs one download for a request and returns success or failure as a value.
 */
package com.evvevik.resourcesdk.internal.download

internal interface ResourceDownloadExecutor {
    suspend fun download(
        request: ResourceDownloadRequest
    ): ResourceDownloadAttemptResult
}
