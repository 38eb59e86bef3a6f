/*
 * Immutable outcome of one transport call: name, success and retryable flags, message.
 */
package com.lanvoria.monorepo.framework.track.contract

data class TransportResult(
    val name: String,
    val success: Boolean,
    val retryable: Boolean,
    val message: String,
)
