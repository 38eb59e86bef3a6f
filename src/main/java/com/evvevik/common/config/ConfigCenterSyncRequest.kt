/*
 * Sync call parameters; toQueryMap exposes them as query entries named after the properties, with
 * platform defaulting to 1.
 */
package com.evvevik.common.config

data class ConfigCenterSyncRequest(
    val localConfigVersion: Long,
    val appCode: String,
    val appVersion: Int,
    val platform: Int = 1
) {
    fun toQueryMap(): Map<String, Any> = mapOf(
        "localConfigVersion" to localConfigVersion,
        "appCode" to appCode,
        "appVersion" to appVersion,
        "platform" to platform
    )
}
