package com.evvevik.resourcesdk.api.model

/** Checksum algorithm used for resource validation. */
enum class ChecksumAlgorithm {
    /** MD5 checksum. */
    MD5,

    /** SHA-256 checksum. */
    SHA256,
}
