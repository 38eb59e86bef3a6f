/*
 * Counts open leases per file, keyed by canonical path so that different spellings of one file
 * share a count. Each acquire raises the count and returns a lease whose release lowers it,
 * removing the key at zero. Every read and write holds the lock on the map.
 */
package com.evvevik.resourcesdk.internal.storage

import com.evvevik.resourcesdk.api.model.ResourceUsageLease
import java.io.File

internal class ResourceUsageRegistry {
    private val references = mutableMapOf<String, Int>()

    fun acquire(file: File): ResourceUsageLease {
        val key = file.canonicalPath
        synchronized(references) {
            references[key] = (references[key] ?: 0) + 1
        }
        return ResourceUsageLease { release(key) }
    }

    fun acquireIf(file: File, isAvailable: () -> Boolean): ResourceUsageLease? {
        val key = file.canonicalPath
        synchronized(references) {
            // The check runs under the lock, so a runIfUnused action cannot run between this check
            // and the increment.
            if (!isAvailable()) return null
            references[key] = (references[key] ?: 0) + 1
        }
        return ResourceUsageLease { release(key) }
    }

    fun isInUse(file: File): Boolean {
        val key = file.canonicalPath
        synchronized(references) {
            return (references[key] ?: 0) > 0
        }
    }

    // Runs the action under the lock so no lease can be taken on these files while it executes.
    fun runIfUnused(files: Collection<File>, action: () -> Unit): Boolean {
        val keys = files.map { it.canonicalPath }.distinct()
        synchronized(references) {
            if (keys.any { (references[it] ?: 0) > 0 }) return false
            action()
            return true
        }
    }

    private fun release(key: String) {
        synchronized(references) {
            // Releasing a key that has no count does nothing.
            val current = references[key] ?: return
            if (current > 1) references[key] = current - 1 else references.remove(key)
        }
    }
}
