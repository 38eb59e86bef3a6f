/*
 * Upload errors; SendFailed carries the detail text and retryable flag.
 */
package com.lanvoria.monorepo.framework.log.sls

sealed class SLSSinkException : Exception() {
    data class SendFailed(val detail: String, val retryable: Boolean) : SLSSinkException()
}
