/*
 * Describes one failed resource operation: error code, message, optional key, retry flag and
 * cause.
 */
package com.evvevik.resourcesdk.api.model

data class ResourceFailure(
    val code: ResourceErrorCode,
    val message: String,
    val resourceKey: ResourceKey? = null,
    val retryable: Boolean = false,
    val cause: Throwable? = null,
)
