/*
 * Holds file-sink settings, with size limits, retention and flush thresholds. The companion's
 * validated method checks each field in turn and swaps any out-of-range value for its default.
 */
package com.lanvoria.monorepo.framework.log.contract

import java.io.File
import kotlin.math.max

data class FileSinkConfig(
    val enabled: Boolean = true,
    val directory: File? = null,
    val maxFileSize: Int = 5 * 1024 * 1024,
    val maxTotalSize: Int = 50 * 1024 * 1024,
    val retentionDays: Int = 3,
    val flushIntervalMs: Int = 500,
    val flushCountThreshold: Int = 50
) {
    companion object {
        fun validated(raw: FileSinkConfig): FileSinkConfig {
            val defaults = FileSinkConfig()
            var v = raw
            if (v.maxFileSize <= 0) v = v.copy(maxFileSize = defaults.maxFileSize)
            // This check runs after the maxFileSize fix, so it compares against a positive size. A
            // total below the file size becomes the larger of the two. For example, a 10 MiB total
            // with an 80 MiB file size becomes max(50 MiB, 80 MiB) = 80 MiB.
            if (v.maxTotalSize < v.maxFileSize) v = v.copy(maxTotalSize = max(defaults.maxTotalSize, v.maxFileSize))
            if (v.retentionDays < 1) v = v.copy(retentionDays = defaults.retentionDays)
            if (v.flushIntervalMs < 1) v = v.copy(flushIntervalMs = defaults.flushIntervalMs)
            if (v.flushCountThreshold < 1) v = v.copy(flushCountThreshold = defaults.flushCountThreshold)
            return v
        }
    }
}
