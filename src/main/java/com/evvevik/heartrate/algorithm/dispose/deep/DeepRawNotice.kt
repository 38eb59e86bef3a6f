package com.evvevik.heartrate.algorithm.dispose.deep

/**
 * 原始通知：业务码 [businessCode] 与描述文本 [desc]。
 */
internal data class DeepRawNotice(
    val businessCode: Int?,
    val desc: String,
)
