/*
 * Settings for each config scope, app-wide and per user: the cache key, the bundled default asset,
 * the sync endpoint path and the response header that carries the server version.
 */
package com.evvevik.common.config

enum class ConfigCenterType(
    val storageKey: String,
    val defaultAssetName: String,
    val syncPath: String,
    val serverVersionHeader: String
) {
    APP(
        storageKey = "CONFIG_CENTER_CACHE",
        defaultAssetName = "config_default.json",
        syncPath = "/app/config-center/sync",
        serverVersionHeader = "X-Server-Config-Version"
    ),
    USER(
        storageKey = "USER_CONFIG_CENTER_CACHE",
        defaultAssetName = "user_config_default.json",
        syncPath = "/app/user-config-center/sync",
        serverVersionHeader = "X-Server-User-Config-Version"
    )
}
