package com.lanvoria.monorepo.framework.log.contract

/**
 * SLS 批量上送配置。
 */
data class SLSConfig(
    val enabled: Boolean = false,
    val batchSize: Int = 100,
    val flushIntervalSeconds: Long = 60L,
    val periodicUploadEnabled: Boolean = false,
    val appId: String = "",
    val source: String = "mrklog-android",
)
