/*
 * Per-resource file state and byte counts; the download state may be null, and the failure
 * defaults to null.
 */
package com.evvevik.resourcesdk.api.model

data class ResourceProgress(
    val resourceId: String,
    val fileState: ResourceFileState,
    val downloadState: ResourceDownloadTaskState?,
    val downloadedBytes: Long,
    val totalBytes: Long,
    val failure: ResourceFailure? = null
)
