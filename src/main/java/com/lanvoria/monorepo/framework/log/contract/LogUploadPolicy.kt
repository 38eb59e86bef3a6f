/*
 * Holds upload policy values. validated raises both day counts to at least 1, so 0 or -5 becomes
 * 1, and keeps uploadOnError unchanged.
 */
package com.lanvoria.monorepo.framework.log.contract

data class LogUploadPolicy(
    val retentionDays: Int = 3,
    val idleResetDays: Int = 3,
    val uploadOnError: Boolean = true
) {
    companion object {
        fun validated(raw: LogUploadPolicy) = LogUploadPolicy(
            retentionDays = raw.retentionDays.coerceAtLeast(1),
            idleResetDays = raw.idleResetDays.coerceAtLeast(1),
            uploadOnError = raw.uploadOnError
        )
    }
}
