/*
 * Holds one resource's persisted record: its remote description, any local file, file state, last
 * failure, access time and a pending-task flag.
 */
package com.evvevik.resourcesdk.internal.storage

import com.evvevik.resourcesdk.api.model.RemoteResource
import com.evvevik.resourcesdk.api.model.ResourceFileState
import com.evvevik.resourcesdk.api.model.ResourceKey
import com.evvevik.resourcesdk.api.model.ResourceNamespace

internal data class PersistedResourceEntry(
    val remote: RemoteResource,
    val available: PersistedLocalResource?,
    val state: ResourceFileState,
    val failure: PersistedResourceFailure? = null,
    val lastAccessedAtMillis: Long = 0L,
    val hasPendingTask: Boolean = false
) {
    init {
        require(lastAccessedAtMillis >= 0L) { "Last accessed time must not be negative." }
    }

    /**
     * The entry stores no namespace, so the key is built from the caller's namespace and the
     * remote resource id.
     */
    fun key(namespace: ResourceNamespace): ResourceKey =
        ResourceKey(namespace, remote.resourceId)
}
