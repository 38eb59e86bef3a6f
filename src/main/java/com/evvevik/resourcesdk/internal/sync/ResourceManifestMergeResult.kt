/*
 * Holds the result of merging a manifest: either the updated namespace snapshot or the reason the
 * manifest was rejected.
 */
package com.evvevik.resourcesdk.internal.sync

import com.evvevik.resourcesdk.api.model.ResourceFailure
import com.evvevik.resourcesdk.internal.storage.ResourceNamespaceSnapshot

internal sealed class ResourceManifestMergeResult {
    data class Merged(val snapshot: ResourceNamespaceSnapshot) : ResourceManifestMergeResult()
    data class Rejected(val failure: ResourceFailure) : ResourceManifestMergeResult()
}
