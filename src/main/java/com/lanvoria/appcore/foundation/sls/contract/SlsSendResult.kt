/*
 * Reports how a send call ended: the accepted count, an error code and a retry hint.
 */
package com.lanvoria.appcore.foundation.sls.contract

data class SlsSendResult(
    val success: Boolean,
    val acceptedCount: Int,
    val errorCode: SlsErrorCode? = null,
    val retryable: Boolean = false,
    val message: String? = null,
)
