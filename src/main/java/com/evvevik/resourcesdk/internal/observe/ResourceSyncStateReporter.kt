/*
 * Receives two kinds of notification: a whole namespace snapshot after its manifest changes, and a
 * namespace's new sync state.
 */
package com.evvevik.resourcesdk.internal.observe

import com.evvevik.resourcesdk.api.model.ResourceNamespace
import com.evvevik.resourcesdk.api.model.ResourceSyncState
import com.evvevik.resourcesdk.internal.storage.ResourceNamespaceSnapshot

internal interface ResourceSyncStateReporter {
    fun onManifestChanged(snapshot: ResourceNamespaceSnapshot)
    fun onSyncStateChanged(namespace: ResourceNamespace, state: ResourceSyncState)
}
