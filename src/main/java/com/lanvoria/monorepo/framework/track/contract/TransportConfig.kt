/*
 * Immutable transport limits with defaults: batch of 50, 102400 bytes, three retries, 1000 ms base
 * delay.
 */
package com.lanvoria.monorepo.framework.track.contract

data class TransportConfig(
    val batchMaxSize: Int = 50,
    val batchMaxBytes: Long = 100 * 1024,
    val retryMaxCount: Int = 3,
    val retryBaseDelayMillis: Long = 1_000,
)
