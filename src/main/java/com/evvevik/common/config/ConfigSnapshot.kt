/*
 * Holds one config version's module-to-items map for an app version; empty() gives version 0 with
 * no modules.
 */
package com.evvevik.common.config

//配置快照，持有当前版本下全部模块配置
data class ConfigSnapshot(
    val configVersion: Long,
    val appVersion: Int,
    val modules: Map<String, List<ConfigItem>>
) {
    companion object {
        //构造空快照
        fun empty(appVersion: Int): ConfigSnapshot =
            ConfigSnapshot(
                configVersion = 0L,
                appVersion = appVersion,
                modules = emptyMap()
            )
    }
}
