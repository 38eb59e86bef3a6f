package com.lanvoria.monorepo.framework.track.contract

/** 崩溃载荷。 */
data class CrashPayload(
    val coldSessionId: String,
    val lastPageId: String?,
    val message: String?,
    val stackSummary: String?,
    val crashedAtMillis: Long,
)
