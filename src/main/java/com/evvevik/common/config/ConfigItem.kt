package com.evvevik.common.config

//配置项
data class ConfigItem(
    val appCode: String? = null,
    val moduleCode: String = "",
    val itemCode: String = "",
    val itemName: String? = null,
    val platform: Int? = null,
    val minAppVersion: Int? = null,
    val maxAppVersion: Int? = null,
    val status: Int? = null,
    val seq: Int? = null,
    val lastChangeVersion: Long = 0L,
    val content: String = ""
)
