package com.evvevik.common.config

//配置接口响应，data 为 module 到配置项的映射
data class ConfigSyncResponse(
    val status: Int = 0,
    val errCode: String = "",
    val message: String = "",
    val configVersion: Long? = null,
    val data: Map<String, List<ConfigItem>>? = null
)
