package com.evvevik.resourcesdk.api.model

/** Remote lifecycle state. */
enum class RemoteResourceStatus {
    /** The resource is active. */
    ACTIVE,

    /** The resource is disabled. */
    DISABLED,
}
