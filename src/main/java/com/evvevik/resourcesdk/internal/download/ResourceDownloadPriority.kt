/*
 * Download priorities, each with a numeric weight. HIGH has weight 1 and NORMAL has 0.
 */
package com.evvevik.resourcesdk.internal.download

internal enum class ResourceDownloadPriority(
    val weight: Int
) {
    NORMAL(0),
    HIGH(1)
}
