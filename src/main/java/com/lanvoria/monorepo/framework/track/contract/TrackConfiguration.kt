/*
 * Holds the settings for the tracking SDK; only sdkVersion is required, and the rest have
 * defaults.
 */
package com.lanvoria.monorepo.framework.track.contract

data class TrackConfiguration(
    val sdkVersion: String,
    val appCode: String = "app",
    val enableDebugLogging: Boolean = false,
    val enablePersistence: Boolean = true,
    val redactedKeys: Set<String> = setOf("token", "authorization", "password", "refreshToken"),
    val eventStoreConfig: EventStoreConfig = EventStoreConfig(),
    val transportConfig: TransportConfig = TransportConfig()
)
