package com.lanvoria.appcore.mrknet.contract

/**
 * 结果元信息
 */
public data class MRKResultMetadata(
    val requestId: String,
    val httpStatus: Int? = null,
    val traceId: String? = null,
    val durationMs: Long = 0,
    val fromCache: Boolean = false
)
