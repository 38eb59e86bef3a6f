/*
 * Outcome of adding one record; authorizationFailure defaults to false and message to null.
 */
package com.lanvoria.appcore.foundation.sls.capability

internal data class SlsProducerResult(
    val success: Boolean,
    val retryable: Boolean,
    val authorizationFailure: Boolean = false,
    val message: String? = null,
)
