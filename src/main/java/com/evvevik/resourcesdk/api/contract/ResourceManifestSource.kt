/*
 * Produces a sync result from the caller's local version number, possibly suspending.
 */
package com.evvevik.resourcesdk.api.contract

import com.evvevik.resourcesdk.api.model.ResourceSyncResult

fun interface ResourceManifestSource {
    suspend fun sync(localVersion: Long): ResourceSyncResult
}
