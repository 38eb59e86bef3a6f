package com.evvevik.resourcesdk.api.model

/**
 * Defines where the resource is stored.
 */
 enum class ResourceStorageType {
    /** Files directory. */
    FILES,

    /** Cache directory. */
    CACHE,
}
