package com.lanvoria.appcore.mrknet.contract

/**
 * SSE 事件
 */
public data class MRKSSEEvent(
    val event: String = "message",
    val id: String? = null,
    val data: String
)
