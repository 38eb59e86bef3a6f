/*
 * Measures storage on disk: the usable space on a directory's volume, and the total length of all
 * regular files under a directory, or zero if that directory is absent.
 */
package com.evvevik.resourcesdk.internal.download

import java.io.File

internal class FileResourceStorageMetrics : ResourceStorageMetrics {
    override fun availableBytes(directory: File): Long = directory.usableSpace

    override fun usedBytes(directory: File): Long {
        if (!directory.exists()) return 0L
        return directory.walkTopDown()
            .filter(File::isFile)
            .sumOf { it.length() }
    }
}
