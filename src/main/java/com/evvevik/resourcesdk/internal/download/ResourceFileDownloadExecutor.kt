package com.evvevik.resourcesdk.internal.download

/**
 * 64 KiB copy buffer.
 */
private const val DOWNLOAD_BUFFER_SIZE = 64 * 1024
/**
 * Progress thresholds: 256 KiB of data and 500 ms.
 */
private const val PROGRESS_REPORT_BYTES = 256L * 1024L
private const val PROGRESS_REPORT_INTERVAL_MILLIS = 500L
