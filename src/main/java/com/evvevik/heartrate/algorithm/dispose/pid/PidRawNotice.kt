package com.evvevik.heartrate.algorithm.dispose.pid

/**
 * PID 原始通知。
 */
internal data class PidRawNotice(
    /** 业务代码。 */
    val businessCode: Int?,
    /** 描述。 */
    val desc: String
)
