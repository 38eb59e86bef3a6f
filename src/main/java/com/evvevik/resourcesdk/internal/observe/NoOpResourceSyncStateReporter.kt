/*
 * Reporter that ignores every manifest and sync-state event, for use wherever a
 * ResourceSyncStateReporter is required but nothing should be notified.
 */
package com.evvevik.resourcesdk.internal.observe

import com.evvevik.resourcesdk.api.model.ResourceNamespace
import com.evvevik.resourcesdk.api.model.ResourceSyncState
import com.evvevik.resourcesdk.internal.storage.ResourceNamespaceSnapshot

internal object NoOpResourceSyncStateReporter : ResourceSyncStateReporter {
    override fun onManifestChanged(snapshot: ResourceNamespaceSnapshot) = Unit
    override fun onSyncStateChanged(namespace: ResourceNamespace, state: ResourceSyncState) = Unit
}
