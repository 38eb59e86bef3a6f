package com.lanvoria.monorepo.framework.log.contract

/**
 * 日志配置。所有子配置均有默认值，可直接传入空实例。
 */
data class MRKFrameworkLogConfig(
    val appId: String = "",
    val minimumLevel: LogLevel = LogLevel.INFO,
    val includeCallSite: Boolean = true,
    val queueCapacity: Int = 2048,
    val console: ConsoleConfig = ConsoleConfig(),
    val file: FileSinkConfig = FileSinkConfig(),
    val sls: SLSConfig = SLSConfig(),
    val inspector: InspectorConfig = InspectorConfig(),
    val sanitize: SanitizeConfig = SanitizeConfig(),
    val uploadPolicy: LogUploadPolicy = LogUploadPolicy(),
)
