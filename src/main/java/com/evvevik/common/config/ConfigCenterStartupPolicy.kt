/*
 * Scopes cache keys by environment, and asks for a refresh after init when the snapshot has
 * version 0.
 */
package com.evvevik.common.config

object ConfigCenterStartupPolicy {

    fun cacheKey(baseKey: String, environment: String): String {
        return "$baseKey::$environment"
    }

    fun shouldRefreshAfterInit(snapshot: ConfigSnapshot): Boolean {
        return snapshot.configVersion == 0L
    }
}
