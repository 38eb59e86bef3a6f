/*
 * Six failure categories covering setup, queue capacity, credentials, producer, record rejection
 * and closure.
 */
package com.lanvoria.appcore.foundation.sls.contract

public enum class SlsErrorCode {
    NOT_INITIALIZED,
    QUEUE_FULL,
    CREDENTIAL_UNAVAILABLE,
    PRODUCER_UNAVAILABLE,
    RECORD_REJECTED,
    CLOSED,
}
