/*
 * Pairs a namespace snapshot with a count of removed temporary files.
 */
package com.evvevik.resourcesdk.internal.storage

internal data class ResourceReconciliationResult(
    val snapshot: ResourceNamespaceSnapshot,
    val removedTemporaryFileCount: Int,
)
