/*
 * Persistence contract: load a snapshot for an app version, save one reporting success.
 */
package com.evvevik.common.config

interface ConfigCenterStore {
    fun load(appVersion: Int): ConfigLoadResult
    fun save(snapshot: ConfigSnapshot): Boolean
}
