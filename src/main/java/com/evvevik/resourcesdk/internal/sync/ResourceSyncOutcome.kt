/*
 * Models the three ways a resource sync can end: a snapshot from a completed sync, a snapshot
 * judged already up to date, or a failure.
 */
package com.evvevik.resourcesdk.internal.sync

import com.evvevik.resourcesdk.api.model.ResourceFailure
import com.evvevik.resourcesdk.internal.storage.ResourceNamespaceSnapshot

internal sealed class ResourceSyncOutcome {
    data class Completed(val snapshot: ResourceNamespaceSnapshot) : ResourceSyncOutcome()
    data class UpToDate(val snapshot: ResourceNamespaceSnapshot) : ResourceSyncOutcome()
    data class Failed(val failure: ResourceFailure) : ResourceSyncOutcome()
}
