/*
 * Reports free and used byte counts for a given directory.
 */
package com.evvevik.resourcesdk.internal.download

import java.io.File

internal interface ResourceStorageMetrics {
    fun availableBytes(directory: File): Long
    fun usedBytes(directory: File): Long
}
