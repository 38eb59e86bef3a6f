package com.evvevik.resourcesdk.api.model

/**
 * Supported resource categories.
 */
enum class ResourceType {
    /** Audio files. */
    AUDIO,

    /** Image files. */
    IMAGE,

    /** Video files. */
    VIDEO,

    /** JSON payloads. */
    JSON,

    /** Model assets. */
    MODEL,

    /** Animation assets. */
    ANIMATION,

    /** Any other resource. */
    FILE,
}
