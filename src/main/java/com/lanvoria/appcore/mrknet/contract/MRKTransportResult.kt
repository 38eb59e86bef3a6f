package com.lanvoria.appcore.mrknet.contract

/**
 * 传输层返回的结果
 */
public data class MRKTransportResult(
    val requestId: String,
    val httpStatus: Int,
    val headers: Map<String, String>,
    val body: String?,
    /** 最终 URL */
    val finalUrl: String?,
    val durationMs: Long,
    val fromCache: Boolean = false
)
