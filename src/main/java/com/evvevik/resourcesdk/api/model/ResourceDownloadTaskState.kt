package com.evvevik.resourcesdk.api.model

/** State of a resource download task. */
enum class ResourceDownloadTaskState {
    QUEUED,
    WAITING_NETWORK,
    RUNNING,
    SUCCEEDED,
    FAILED,
}
