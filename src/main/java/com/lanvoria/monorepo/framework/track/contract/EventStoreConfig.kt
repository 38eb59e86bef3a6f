package com.lanvoria.monorepo.framework.track.contract

/**
 * 事件存储配置。
 */
data class EventStoreConfig(
    val memoryCapacity: Int = 100,
    val memoryHighWatermark: Int = 80,
    val memoryOverflowDrop: Int = 50,
    val diskCapacity: Int = 5000,
    val diskMaxBytes: Long = 5L * 1024 * 1024,
    val flushThreshold: Int = 20,
    val flushIntervalMillis: Long = 60_000L,
)
