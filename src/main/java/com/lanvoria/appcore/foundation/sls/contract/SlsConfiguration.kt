/*
 * Immutable settings where only storageDirectory is required; every other limit, size and interval
 * has a default.
 */
package com.lanvoria.appcore.foundation.sls.contract

/**
 * Byte defaults are written as products, for example 1024 * 1024 = 1,048,576 and 64 * 1024 * 1024
 * = 67,108,864.
 */
public data class SlsConfiguration(
    public val storageDirectory: String,
    public val enabled: Boolean = true,
    public val packetLogBytes: Int = 1024 * 1024,
    public val packetLogCount: Int = 1024,
    public val packetTimeoutMillis: Int = 3000,
    public val persistentMaxFileCount: Int = 10,
    public val persistentMaxFileSize: Int = 1024 * 1024,
    public val persistentMaxLogCount: Int = 65536,
    public val maxBufferBytes: Int = 64 * 1024 * 1024,
    public val producerCreateRetryIntervalMillis: Long = 30_000L,
    public val pendingRecordLimit: Int = 4096,
    public val retryDelayMillis: Long = 1_000L,
)
