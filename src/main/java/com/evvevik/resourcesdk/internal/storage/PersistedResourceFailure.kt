/*
 * Holds a stored failure: error code, message, and whether retrying may succeed.
 */
package com.evvevik.resourcesdk.internal.storage

import com.evvevik.resourcesdk.api.model.ResourceErrorCode

internal data class PersistedResourceFailure(
    val code: ResourceErrorCode,
    val message: String,
    val retryable: Boolean
)
