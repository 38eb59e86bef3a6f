package com.evvevik.common.config

//配置加载结果，包含快照、是否需持久化及来源
data class ConfigLoadResult(
    val snapshot: ConfigSnapshot,
    val shouldPersist: Boolean,
    val source: ConfigSnapshotSource
)
