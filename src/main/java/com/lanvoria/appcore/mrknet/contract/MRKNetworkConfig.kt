/*
 * Holds client-wide network settings as one immutable value.
 */
package com.lanvoria.appcore.mrknet.contract

import com.lanvoria.appcore.mrknet.capability.MRKGlobalErrorHandler
import com.lanvoria.appcore.mrknet.capability.MRKLogger

/**
 * Timeouts are in milliseconds: 10 s to connect and 15 s to read and write unless given. The
 * logger and error handler stay null when omitted.
 */
data class MRKNetworkConfig(
    val baseUrl: String,
    val connectTimeoutMs: Long = 10_000L,
    val readTimeoutMs: Long = 15_000L,
    val writeTimeoutMs: Long = 15_000L,
    val defaultHeaders: Map<String, String> = emptyMap(),
    val enableDebugLog: Boolean = false,
    val logger: MRKLogger? = null,
    val globalErrorHandler: MRKGlobalErrorHandler? = null,
)
