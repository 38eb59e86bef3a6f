package com.lanvoria.appcore.mrknet.contract

import java.util.UUID

/**
 * SSE 连接请求
 * lastEventId：上次收到的事件 ID
 */
public data class MRKSSERequest(
    val path: String,
    val query: Map<String, String> = emptyMap(),
    val headers: Map<String, String> = emptyMap(),
    val lastEventId: String? = null,
    val authPolicy: MRKAuthPolicy = MRKAuthPolicy.OPTIONAL,
    val tag: String? = null,
    val requestId: String = UUID.randomUUID().toString()
)
